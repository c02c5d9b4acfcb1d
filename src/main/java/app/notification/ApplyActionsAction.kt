package app.notification

import e.h.a.g_2.e_2

class ApplyActionsAction(val owner: NotificationActionsMapper,
                         val builder: e_2) : () -> Any {
    override fun invoke() {
        // The owner's builder decides which actions this builder receives.
        owner.builder.applyActions(builder)
    }
}
