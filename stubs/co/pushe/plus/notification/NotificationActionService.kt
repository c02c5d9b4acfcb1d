// Stands in for the push SDK's co.pushe.plus.notification.NotificationActionService: the service a
// notification's click and dismiss intents start. It reports the action (NotificationActionHandler),
// closes the shade after a button click (DialogDismissCallable) and opens the app after a click on
// the notification itself.
package co.pushe.plus.notification

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.core.setup.ComponentLocator
import app.notification.ActionFactory
import app.notification.DialogDismissCallable
import app.notification.NotificationActionHandler
import app.notification.NotificationInteractionReporter
import app.notification.api.NotificationComponent
import app.threading.cpuThread
import app.util.rx.fireAndForget
import io.reactivex.Completable

class NotificationActionService : Service() {
    val context: Context get() = this

    lateinit var notificationInteractionReporter: NotificationInteractionReporter

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        val component = ComponentLocator.getComponent(NotificationComponent::class.java)
        if (extras == null || component == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        component.handleNotificationAction(this)
        Completable.fromAction {
            val message = component.notificationHelper.store.serializer.fromJson(extras.getString("notification")!!)!!
            (ActionFactory({ this }, { extras }, { message }).get() as NotificationActionHandler<*>).call()
            DialogDismissCallable<Any>(this, extras, message).call()
            if (extras.getString("response_action") == "clicked" && !extras.containsKey("button_id")) {
                packageManager.getLaunchIntentForPackage(packageName)
                    ?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
        }.subscribeOn(cpuThread()).doFinally { stopSelf(startId) }.fireAndForget("Notification", "Notification Action")
        return START_NOT_STICKY
    }
}
