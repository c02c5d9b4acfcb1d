package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.setup.ComponentLocator
import app.threading.runOnBackground

/** On the device's boot, shows the scheduled notifications whose time passed and schedules the rest again. */
class NotificationBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val store = ComponentLocator.getComponent(NotificationController::class.java)?.store ?: return
        runOnBackground { RescheduleOnBootAction(store)(true) }
    }
}
