/*
 * Declares what the notification module obtains from its setup component. The properties expose
 * the notification controller, app installer, post office, storage, configuration, Moshi wrapper,
 * lifecycle and analytics. Each of the four functions takes a notification action service, web
 * view or popup activity, or build task, and leaves the work on it to the implementing component.
 */
package app.notification.api

import app.sdk.internal.setup.MoshiWrapper
import app.core.setup.PusheConfig
import app.core.setup.SetupComponent
import app.courier.PostOffice
import app.notification.NotificationController
import app.notification.analytics.Analytics
import app.sdk.internal.util.AppStorage
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.notification.NotificationActionService
import co.pushe.plus.notification.NotificationAppInstaller
import co.pushe.plus.notification.tasks.NotificationBuildTask
import co.pushe.plus.notification.ui.PopupDialogActivity
import co.pushe.plus.notification.ui.WebViewActivity

internal interface NotificationComponent : SetupComponent {
    val notificationHelper: NotificationController
    val appInstaller: NotificationAppInstaller
    val messageSender: PostOffice
    val dataStore: AppStorage
    val settingsStore: PusheConfig
    val moshi: MoshiWrapper
    val lifecycle: PusheLifecycle
    val analytics: Analytics

    fun handleNotificationAction(service: NotificationActionService)
    fun initWebView(activity: WebViewActivity)
    fun initPopupDialog(activity: PopupDialogActivity)
    fun buildNotification(task: NotificationBuildTask)
}
