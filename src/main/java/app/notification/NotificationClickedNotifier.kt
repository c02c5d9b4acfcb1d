/*
 * Passes a notification body click to an optional listener through handleStart, and logs any
 * Exception the listener throws instead of passing it on.
 */
package app.notification

import android.util.Log

class NotificationClickedNotifier(
    val listener: EventHandler?, val notification: NotificationDetails
) : () -> Any {
    override fun invoke() {
        try {
            listener?.handleStart(notification)
        } catch (ex: Exception) {
            Log.e("Pushe", "Unhandled exception occurred in PusheNotificationListener", ex)
        }
    }
}
