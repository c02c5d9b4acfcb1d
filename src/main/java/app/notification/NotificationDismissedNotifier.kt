/*
 * Passes a notification dismissal to an optional listener through handlePause, and logs any
 * Exception the listener throws instead of passing it on.
 */
package app.notification

import android.util.Log

class NotificationDismissedNotifier(
    val listener: EventHandler?, val notification: NotificationDetails
): () -> Any {
    override fun invoke() {
        try {
            listener?.handlePause(notification)
        } catch (ex: Exception) {
            Log.e("Pushe", "Unhandled exception occurred in PusheNotificationListener", ex)
        }
    }
}
