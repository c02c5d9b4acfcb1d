/*
 * Routes each incoming notification message. A message scheduled for the future is handed to the
 * store to schedule, and any other is published now if the store allows it. Of the constructor's
 * dependencies, only context, moshi, pusheConfig and displayScheduler are used, all to build the
 * store.
 */
package app.notification

import android.content.Context
import app.core.setup.PusheConfig
import app.log.core.GlobalLogger
import app.sdk.internal.notification.display.DisplayScheduler
import app.sdk.internal.setup.MoshiWrapper
import app.sdk.internal.setup.scheduler.TaskScheduler
import app.sdk.internal.util.AppStorage
import app.util.AppVisibility
import app.util.rx.fireAndForget
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import co.pushe.plus.utils.FileDownloader
import java.util.Date

/**
 * Takes the notification messages the server sends and shows each now, or at its scheduled time;
 * holds the app's listener of clicks and dismissals.
 */
@Suppress("UNUSED_PARAMETER")
class NotificationController(
    context: Context,
    notificationDownloader: NotificationDownloader,
    channelManager: ChannelManager,
    worker: NotificationWorker,
    displayScheduler: DisplayScheduler,
    taskScheduler: TaskScheduler,
    moshi: MoshiWrapper,
    receiver: NotificationReceiver,
    notificationConfig: NotificationConfig,
    taskManager: NotificationTaskManager,
    lifecycle: PusheLifecycle,
    appVisibility: AppVisibility,
    downloader: FileDownloader,
    pusheConfig: PusheConfig,
    storage: AppStorage
) {
    var listener: EventHandler? = null

    val store = NotificationStore(context, moshi, pusheConfig, displayScheduler)

    fun handleMessage(message: NotificationMessage) {
        GlobalLogger.debug("Notification", "Notification message received", "Message Id" to message.messageId)
        // A message with no scheduled time, or one whose time has passed, counts as due now.
        // handleMessage does not wait for scheduling to finish.
        if (message.scheduledTime?.after(Date()) == true) {
            store.scheduleNotification(message).fireAndForget("Notification")
        } else if (store.shouldPublish(message)) {
            store.publishNotification(message)
        }
    }
}
