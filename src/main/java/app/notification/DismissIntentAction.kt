/*
 * Attaches a delete intent, so dismissing the notification starts NotificationActionService with
 * the message serialized to JSON and response_action set to dismissed, the path
 * NotificationActionHandler takes for a dismissal.
 */
package app.notification

import android.app.PendingIntent
import android.content.Intent
import app.util.RequestCodes
import co.pushe.plus.notification.NotificationActionService
import androidx.core.app.NotificationCompat

class DismissIntentAction(val owner: BuildStepOwner,
                          val builder: NotificationCompat.Builder) : () -> Any {
    override fun invoke() {
        val context = owner.builder.context
        // Each call takes a new request code from RequestCodes, so FLAG_UPDATE_CURRENT replaces
        // only this intent's extras and not those of another PendingIntent built on the same
        // service intent.
        builder.setDeleteIntent(
            PendingIntent.getService(
                context,
                RequestCodes.next(),
                Intent(owner.builder.context, NotificationActionService::class.java).apply {
                    putExtra("notification", owner.builder.serializer.toJson(owner.builder.message))
                    putExtra("response_action", "dismissed")
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            ))
    }
}
