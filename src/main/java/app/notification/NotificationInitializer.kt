/*
 * Starts the notification module. preInitialize pulls shared components registered by earlier
 * modules and builds the receiver, task manager and config through factories given lambdas. It
 * then builds the controller, registers it together with a NotificationComponent wrapping it, and
 * routes notification messages to it. postInitialize then runs the reschedule action on the
 * controller's store.
 */
package app.notification

import android.content.Context
import app.core.setup.ComponentLocator
import app.core.setup.ModuleInitializer
import app.core.setup.PusheConfig
import app.courier.PostOffice
import app.notification.analytics.Analytics
import app.notification.api.NotificationComponent
import app.sdk.internal.notification.display.DisplayScheduler
import app.sdk.internal.setup.MoshiWrapper
import app.sdk.internal.setup.scheduler.TaskScheduler
import app.sdk.internal.util.AppStorage
import app.util.AppVisibility
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.notification.NotificationActionService
import co.pushe.plus.notification.NotificationAppInstaller
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import co.pushe.plus.notification.tasks.NotificationBuildTask
import co.pushe.plus.notification.ui.PopupDialogActivity
import co.pushe.plus.notification.ui.WebViewActivity
import co.pushe.plus.utils.FileDownloader
import io.reactivex.Completable

/**
 * The notification module: builds the controller through the module's factories, registers it
 * with the component the action service is set up by, and hands notification messages to it.
 */
class NotificationInitializer : ModuleInitializer() {
    override fun preInitialize(context: Context) {
        // Each component must already be registered, or the !! throws here. This module therefore
        // has to start after messaging, which registers PostOffice.
        fun <T> get(type: Class<T>): T = ComponentLocator.getComponent(type)!!
        val moshi = get(MoshiWrapper::class.java)
        val config = get(PusheConfig::class.java)
        val storage = get(AppStorage::class.java)
        val visibility = get(AppVisibility::class.java)
        val lifecycle = get(PusheLifecycle::class.java)
        val postOffice = get(PostOffice::class.java)
        // Each factory result is cast with as, which throws ClassCastException if the factory
        // returns another type.
        val receiver = ReceiverFactory({ context }, { storage }).get() as NotificationReceiver
        val taskManager = TaskFactory({ config }, { storage }, { moshi }).get() as NotificationTaskManager
        val notificationConfig = ConfigFactory({ visibility }, { storage }).get() as NotificationConfig
        val fileDownloader = FileDownloader()
        // The downloader, channel manager and worker are built inside lambdas that close over the
        // receiver, task manager and config created above. One FileDownloader instance is shared
        // by the downloader factory and the controller.
        val controller = NotificationFactory(
            { context },
            { DownloadFactory({ context }, { receiver }, { taskManager }, { fileDownloader }, { config }, { moshi }).get() as NotificationDownloader },
            { ChannelFactory({ postOffice }, { taskManager }).get() as ChannelManager },
            { WorkerFactory({ postOffice }, { receiver }, { storage }, { notificationConfig }).get() as NotificationWorker },
            { DisplayScheduler(context, moshi) },
            { get(TaskScheduler::class.java) },
            { moshi }, { receiver }, { notificationConfig }, { taskManager }, { lifecycle }, { visibility },
            { fileDownloader }, { config }, { storage }
        ).get() as NotificationController
        // Registered here because postInitialize looks the controller up again through
        // ComponentLocator.
        ComponentLocator.register(NotificationController::class.java, controller)
        ComponentLocator.register(NotificationComponent::class.java,
            Component(controller, postOffice, storage, config, moshi, lifecycle))
        postOffice.handleMessages(NotificationMessage.Parser()) { controller.handleMessage(it) }
    }

    /** What DisplayScheduler kept from an earlier process is shown if overdue, else scheduled again. */
    override fun postInitialize(context: Context): Completable = Completable.fromAction {
        // Relies on preInitialize having registered the controller; otherwise the !! throws.
        RescheduleOnBootAction(ComponentLocator.getComponent(NotificationController::class.java)!!.store)(false)
    }

    private class Component(
        override val notificationHelper: NotificationController,
        override val messageSender: PostOffice,
        override val dataStore: AppStorage,
        override val settingsStore: PusheConfig,
        override val moshi: MoshiWrapper,
        override val lifecycle: PusheLifecycle
    ) : NotificationComponent {
        override val appInstaller = NotificationAppInstaller()
        override val analytics = Analytics()

        /**
         * Gives each action service a reporter over the post office and the controller, through
         * which it reaches the store's interaction stats and badge counter.
         */
        override fun handleNotificationAction(service: NotificationActionService) {
            service.notificationInteractionReporter = NotificationInteractionReporter(messageSender, notificationHelper)
        }

        // These activities and the task need nothing set up.
        override fun initWebView(activity: WebViewActivity) {}
        override fun initPopupDialog(activity: PopupDialogActivity) {}
        override fun buildNotification(task: NotificationBuildTask) {}
    }
}
