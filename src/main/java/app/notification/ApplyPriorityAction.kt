package app.notification

import e.h.a.g_2.e_2

class ApplyPriorityAction(val owner: NotificationActionsMapper,
                          val builder: e_2) : () -> Any {
    override fun invoke() {
        // Passes the message's priority value straight through, without mapping.
        builder.w(owner.builder.message.priority)
    }
}
