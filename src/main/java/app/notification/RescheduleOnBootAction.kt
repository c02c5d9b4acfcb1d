/*
 * On boot, walks every stored scheduled message. Messages whose time is still in the future are
 * scheduled again. The rest are published now if shouldPublish allows, then finished and removed
 * from the scheduler.
 */
package app.notification

import app.log.core.GlobalLogger
import app.util.rx.fireAndForget
import java.util.Date

class RescheduleOnBootAction(val store: NotificationStore) : (Boolean) -> Any {
    override fun invoke(status: Boolean) {
        val messages = store.scheduler.getScheduledMessages()

        for (message in messages) {
            // Messages whose time has not come yet are scheduled again, the rest are handled now
            if (message.scheduledTime?.after(Date()) == true) {
                store.scheduleNotification(message).fireAndForget("Notification")
            } else {
                if (store.shouldPublish(message)) store.publishNotification(message)

                // Finishing and removal happen whether or not the message was published, so a
                // message refused by shouldPublish is dropped here rather than kept for a later
                // boot.
                store.finishScheduled(message)
                store.scheduler.remove(message)
            }
        }

        if (messages.isNotEmpty()) {
            GlobalLogger.debug(
                "Notification", "${messages.size} notifications " +
                    "rescheduled on system boot")
        }
    }
}
