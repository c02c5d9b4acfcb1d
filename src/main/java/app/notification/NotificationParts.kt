/*
 * Declares the notification parts as plain classes that take their collaborators in constructors
 * and drop them, so none of them hold state. Their links show only in the parameters:
 * NotificationReceiver goes to the worker and the downloader, NotificationTaskManager to the
 * downloader and ChannelManager, and NotificationConfig to the worker. ChannelInitializer alone
 * keeps a value.
 */
package app.notification

import android.content.Context
import app.core.setup.PusheConfig
import app.courier.PostOffice
import app.sdk.internal.setup.MoshiWrapper
import app.sdk.internal.util.AppStorage
import app.util.AppVisibility
import co.pushe.plus.utils.FileDownloader

// The parts the notification factories build and hand to NotificationController; the code calls
// none of their members.

@Suppress("UNUSED_PARAMETER")
class NotificationReceiver(context: Context, storage: AppStorage)

@Suppress("UNUSED_PARAMETER")
class NotificationTaskManager(pusheConfig: PusheConfig, storage: AppStorage, moshi: MoshiWrapper)

@Suppress("UNUSED_PARAMETER")
class NotificationConfig(appVisibility: AppVisibility, storage: AppStorage)

@Suppress("UNUSED_PARAMETER")
class NotificationWorker(postOffice: PostOffice, receiver: NotificationReceiver, storage: AppStorage, config: NotificationConfig)

@Suppress("UNUSED_PARAMETER")
class NotificationDownloader(context: Context, receiver: NotificationReceiver, taskManager: NotificationTaskManager,
                             downloader: FileDownloader, pusheConfig: PusheConfig, moshi: MoshiWrapper)

@Suppress("UNUSED_PARAMETER")
class ChannelManager(postOffice: PostOffice, taskManager: NotificationTaskManager)

/** Holds one channel setup [action] for InvokeChannelAction. */
class ChannelInitializer(val action: () -> Any)
