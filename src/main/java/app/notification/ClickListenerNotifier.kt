/*
 * Passes a button click, with its action and notification details, to an optional listener through
 * handlePair, and logs any Exception the listener throws instead of passing it on.
 */
package app.notification

import android.util.Log

class ClickListenerNotifier(
    val listener: EventHandler?, val action: NotificationAction, val notification: NotificationDetails
): () -> Any {
    override fun invoke() {
        try {
            listener?.handlePair(action, notification)
        } catch (ex: Exception) {
            Log.e("Pushe", "Unhandled exception occurred in PusheNotificationListener", ex)
        }
    }
}
