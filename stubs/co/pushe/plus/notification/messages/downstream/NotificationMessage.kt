// Stands in for the push SDK's co.pushe.plus.notification.messages.downstream.NotificationMessage
// and NotificationButton: a notification the server sends (downstream type 30) with its texts,
// buttons, badge, time to show and sound.
package co.pushe.plus.notification.messages.downstream

import app.courier.MessageAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

class NotificationMessage(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "big_content") val bigContent: String? = null,
    /** A NotificationCompat.PRIORITY_* value. */
    @Json(name = "priority") val priority: Int = 0,
    @Json(name = "buttons") val buttons: List<NotificationButton> = emptyList(),
    /** How much the launcher badge grows while it is shown; 1 when unset. */
    @Json(name = "badge_count") val badgeCount: Int? = null,
    /** When to show it (RFC 3339); at once when unset or past. */
    @Json(name = "scheduled_time") val scheduledTime: Date? = null,
    /** Ongoing: the user can't swipe it away. */
    @Json(name = "permanent") val permanent: Boolean = false,
    @Json(name = "sound_url") val soundUrl: String? = null,
    /** JSON the app's listener receives as a map. */
    @Json(name = "extra") val extra: String? = null
) {
    /** The id it is shown under in the notification manager. */
    fun notificationId(): Int = messageId.hashCode()

    class Parser : MessageAdapter<NotificationMessage>(TYPE, { adapter(this) })

    companion object {
        const val TYPE = 30

        fun adapter(moshi: Moshi): JsonAdapter<NotificationMessage> = moshi.newBuilder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .build().adapter(NotificationMessage::class.java)
    }
}

class NotificationButton(
    /** Reported with a click on it; "Button#" and its position when unset. */
    @Json(name = "id") @JvmField val id: String? = null,
    @Json(name = "text") val text: String = ""
)
