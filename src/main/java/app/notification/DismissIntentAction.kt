package app.notification

import android.app.PendingIntent
import android.content.Intent
import app.util.RequestCodes
import co.pushe.plus.notification.NotificationActionService
import e.h.a.g_2.e_2

class DismissIntentAction(val owner: NotificationActionsMapper,
                          val builder: e_2) : () -> Any {
    override fun invoke() {
        val context = owner.builder.context
        builder.q(
            PendingIntent.getService(
                context,
                RequestCodes.next(),
                Intent(owner.builder.context, NotificationActionService::class.java).apply {
                    // The whole message travels as JSON.
                    putExtra("notification", owner.builder.serializer.toJson(owner.builder.message))
                    putExtra("response_action", "dismissed")
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            ))
    }
}
