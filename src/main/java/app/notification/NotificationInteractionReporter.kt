/*
 * Exposes the controller store's interaction stats and badge counter to the notification action
 * service. It also turns a notification message into the details passed to the app's listener.
 */
package app.notification

import app.courier.PostOffice
import co.pushe.plus.notification.messages.downstream.NotificationMessage

/** What the action service reports a click or dismissal with: the post office and the controller's store. */
class NotificationInteractionReporter(val postOffice: PostOffice, val controller: NotificationController) {
    /**
     * Both properties are getters, so each access reads through the controller's store rather than
     * holding a reference of its own.
     */
    val interactionStatsStore get() = controller.store.interactionStatsStore

    val badgeCounter get() = controller.store.badgeCounter

    fun getInteractionStats(messageId: String) = interactionStatsStore[messageId]

    /**
     * Buttons get their list index as position and the same ids that the notification's click
     * intents carry.
     */
    @Suppress("UNCHECKED_CAST")
    fun createNotificationDetails(message: NotificationMessage) = NotificationDetails(
        message.messageId,
        TitleResolver<String>(controller.store, message).call() as String?,
        message.content,
        NotificationUtils.getButtonIds(message.buttons)
            .mapIndexed { index, id -> NotificationAction(id, message.buttons[index].text, index) },
        ExtraValueCallable<Any>(controller.store, message).call() as Map<String, Any?>?
    )
}
