package app.notification

import e.h.a.g_2.e_2

class SetOngoingAction(val owner: NotificationActionsMapper,
                       val builder: e_2) : () -> Any {
    override fun invoke() {
        // Passes a constant true and does not consult the owner's state.
        builder.g(true)
    }
}
