// Stands in for the push SDK's co.pushe.plus.notification.messages.upstream.NotificationActionMessage:
// tells the server (upstream type 31) that a notification was clicked, on its body or a button,
// or dismissed.
package co.pushe.plus.notification.messages.upstream

import app.util.Duration
import co.pushe.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationActionMessage(
    val originalMessageId: String,
    val responseAction: ResponseAction,
    val buttonId: String?,
    /** When the notification was shown, if known. */
    val publishTime: Duration?
) : UpstreamMessage(31) {
    enum class ResponseAction { CLICKED, DISMISSED }

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        writer.name("message_id").value(originalMessageId)
        writer.name("action").value(responseAction.name.lowercase())
        writer.name("button_id").value(buttonId)
        writer.name("publish_time").value(publishTime?.toMillis())
        writer.endObject()
    }
}
