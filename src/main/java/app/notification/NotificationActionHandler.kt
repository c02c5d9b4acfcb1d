/*
 * Handles a dismissed or clicked report for a notification. It sends the matching action message
 * upstream, updates the stored interaction stats, lowers the badge count and tells the registered
 * listener on the callback thread. The response_action and button_id extras choose the path, and
 * any other action is only logged as an error. Both paths work through the reporter taken from the
 * service, which holds the post office, stats store, badge counter and listener controller.
 */
package app.notification

import android.os.Bundle
import app.threading.runOnCallbackThread
import app.util.SystemClock
import app.log.core.GlobalLogger
import co.pushe.plus.notification.InteractionStats
import co.pushe.plus.notification.NotificationActionService
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import co.pushe.plus.notification.messages.upstream.NotificationActionMessage
import java.util.concurrent.Callable

class NotificationActionHandler<V>(val service: NotificationActionService,
                                   val extras: Bundle,
                                   val message: NotificationMessage) : Callable<Any> {
    override fun call() {
        val responseAction = extras.getString("response_action")
        // This is null when there is no button_id key, which marks a click on the notification
        // body rather than on a button.
        val buttonId = if (extras.containsKey("button_id")) extras.getString("button_id", "") else null

        when(responseAction) {
            "dismissed" -> {
                val reporter = service.notificationInteractionReporter
                val context = service.context
                val messageId = message.messageId
                val logger = GlobalLogger
                logger.debugWithTags("Notification", "Notification Action",
                    "Sending notification dismissed event to server",
                    "Message Id" to messageId)
                // The publish time comes from stats recorded earlier, and with no stats the
                // message carries a null publish time.
                val stats = reporter.getInteractionStats(messageId)
                val actionMessage = NotificationActionMessage(messageId,
                    NotificationActionMessage.ResponseAction.DISMISSED, null, stats?.publishTime)
                reporter.postOffice.sendMessage(actionMessage)
                // A dismissal ends tracking, so the stats for this message are removed instead of
                // updated.
                reporter.interactionStatsStore.remove(messageId)
                if (reporter.controller.listener != null) {
                    logger.debugWithTags("Notification", "Notification Action",
                        "Delivering notification dismiss event to notification listener",
                        "Message Id" to message.messageId)
                    val listener = reporter.controller.listener
                    val details = reporter.createNotificationDetails(message)
                    runOnCallbackThread(NotificationDismissedNotifier(listener, details))
                }
                val badgeCounter = reporter.badgeCounter
                // Each message takes off its badgeCount, or 1 when it has none, and the result is
                // clamped at zero. For example, a count of 2 minus a badgeCount of 5 gives -3,
                // which is stored as 0.
                badgeCounter.count = badgeCounter.count - (message.badgeCount ?: 1)
                if (reporter.badgeCounter.count < 0) {
                    reporter.badgeCounter.count = 0
                }
                BadgeUpdater.update(context, reporter.badgeCounter.count)
            }

            "clicked" -> {
                val reporter = service.notificationInteractionReporter
                val context = service.context
                val messageId = message.messageId
                val logger = GlobalLogger
                logger.debugWithTags("Notification", "Notification Action",
                    "Sending notification clicked event to server",
                    *listOfNotNull("Message Id" to messageId, if (buttonId != null) "Button Id" to buttonId else null).toTypedArray())
                val stats = reporter.getInteractionStats(messageId)
                // Unlike the dismiss message, this one carries the button id, which is null for a
                // body click.
                val actionMessage = NotificationActionMessage(messageId,
                    NotificationActionMessage.ResponseAction.CLICKED, buttonId, stats?.publishTime)
                reporter.postOffice.sendMessage(actionMessage)
                // Keeps the existing stats with a new click time, or starts a record that holds
                // only the click time when there are none.
                reporter.interactionStatsStore.put(messageId,
                    stats?.copy(clickTime = SystemClock.now())
                        ?: InteractionStats(messageId, clickTime = SystemClock.now()))
                val badgeCounter = reporter.badgeCounter
                badgeCounter.count = badgeCounter.count - (message.badgeCount ?: 1)
                if (reporter.badgeCounter.count < 0) {
                    reporter.badgeCounter.count = 0
                }
                BadgeUpdater.update(context, reporter.badgeCounter.count)
                // Body clicks and button clicks go to different listener callbacks: handleStart
                // for the body and handlePair with an action for a button.
                if (buttonId == null) {
                    if (reporter.controller.listener != null) {
                        logger.debugWithTags("Notification", "Notification Action",
                            "Delivering notification click event to notification listener",
                            "Message Id" to message.messageId)
                        val listener = reporter.controller.listener
                        val details = reporter.createNotificationDetails(message)
                        runOnCallbackThread(NotificationClickedNotifier(listener, details))
                    }
                } else if (reporter.controller.listener != null) {
                    logger.debugWithTags("Notification", "Notification Action",
                        "Delivering notification button click event to notification listener",
                        "Message Id" to message.messageId, "Button Id" to buttonId)
                    val listener = reporter.controller.listener
                    val details = reporter.createNotificationDetails(message)
                    // Fall back to a bare action when the clicked button is not among the notification's buttons
                    val action = details.buttons.firstOrNull { it.buttonId == buttonId }
                        ?: NotificationAction(buttonId, null, null)
                    runOnCallbackThread(ClickListenerNotifier(listener, action, details))
                }
            }

            else -> GlobalLogger.errorWithTags("Notification", "Notification Action",
                "Invalid notification action received in Action Service: $responseAction")
        }
    }
}
