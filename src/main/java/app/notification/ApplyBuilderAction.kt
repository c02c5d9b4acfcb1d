package app.notification

import e.h.a.g_2.e_2

class ApplyBuilderAction(val owner: NotificationActionsMapper,
                         val builder: e_2) : () -> Any {
    /**
     * Configuring the given builder is delegated to the owner's builder.
     */
    override fun invoke() {
        owner.builder.configureBuilder(builder)
    }
}
