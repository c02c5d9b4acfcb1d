package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Declared for the device's boot, so that the boot starts the app's process and with it the SDK,
 * whose notification module then shows or schedules again what DisplayScheduler kept.
 */
class NotificationBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
