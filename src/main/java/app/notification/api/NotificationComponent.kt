package app.notification.api

import app.sdk.internal.setup.MoshiWrapper
import app.core.setup.SetupComponent
import app.notification.DataStore
import app.notification.MessageSender
import app.notification.NotificationHelper
import app.notification.SettingsStore
import app.notification.analytics.Analytics
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.notification.NotificationActionService
import co.pushe.plus.notification.NotificationAppInstaller
import co.pushe.plus.notification.tasks.NotificationBuildTask
import co.pushe.plus.notification.ui.PopupDialogActivity
import co.pushe.plus.notification.ui.WebViewActivity

/**
 * Setup component exposing the notification dependencies below. Each of the four functions takes
 * the service, activity or task instance that needs them.
 */
internal interface NotificationComponent : SetupComponent {
    val notificationHelper: NotificationHelper
    val appInstaller: NotificationAppInstaller
    val messageSender: MessageSender
    val dataStore: DataStore
    val settingsStore: SettingsStore
    val eventLogger: MoshiWrapper
    val lifecycle: PusheLifecycle
    val analytics: Analytics

    /**
     * Parameters named intent receive these component instances, not Intent objects.
     */
    fun handleNotificationAction(intent: NotificationActionService)
    fun initWebView(intent: WebViewActivity)
    fun initPopupDialog(intent: PopupDialogActivity)
    fun buildNotification(msg: NotificationBuildTask)
}
