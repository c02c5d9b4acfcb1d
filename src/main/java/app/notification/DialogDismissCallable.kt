/*
 * Only when the extras report a click and carry a button id, this cancels the message's
 * notification and broadcasts ACTION_CLOSE_SYSTEM_DIALOGS so open system dialogs close.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.pushe.plus.notification.NotificationActionService
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import java.util.concurrent.Callable

class DialogDismissCallable<V>(val service: NotificationActionService,
                               val extras: Bundle,
                               val message: NotificationMessage) : Callable<Any> {
    override fun call() {
        val responseAction = extras.getString("response_action")
        // This is null when the key is absent and an empty string when the key is present but
        // holds null, so any present key counts as a button click below.
        val buttonId = if (extras.containsKey("button_id")) extras.getString("button_id", "") else null

        val notificationManager = service.context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        if (responseAction == "clicked" && buttonId != null) {
            notificationManager.cancel(message.notificationId())

            service.context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }

}
