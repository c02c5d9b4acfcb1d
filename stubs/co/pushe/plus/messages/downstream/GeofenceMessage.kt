// Stands in for the push SDK's co.pushe.plus.messages.downstream.GeofenceMessage: a circular
// geofence the server asks to add, the downstream message (its type and JSON text) delivered each
// time it triggers, and how often that may happen.
package co.pushe.plus.messages.downstream

import app.courier.MessageAdapter
import app.util.Duration
import app.util.DurationFactory
import com.squareup.moshi.Json

class GeofenceMessage(
    @Json(name = "id") val id: String,
    @Json(name = "lat") val lat: Double,
    @Json(name = "long") val long: Double,
    @Json(name = "radius") val radius: Float,
    /** Epoch milliseconds when the geofence ends; null for never. */
    @Json(name = "expiration_date") val expirationDate: Long? = null,
    /** The Geofence.GEOFENCE_TRANSITION_* bits that trigger it; entering by default. */
    @Json(name = "trigger") val trigger: Int = 1,
    /** Milliseconds spent inside before a dwell transition. */
    @Json(name = "dwell_time") val dwellTime: Long? = null,
    /** How many times it may trigger; null or negative for no limit. */
    @Json(name = "limit") val triggerLimit: Int? = null,
    /** Milliseconds that must pass after a trigger before the next one counts. */
    @Json(name = "rate_limit") val rateLimitMillis: Long? = null,
    @Json(name = "message") val message: String,
    @Json(name = "message_type") val messageType: Int
) {
    val rateLimit: Duration?
        get() = rateLimitMillis?.let { DurationFactory.millis(it) }

    class Parser : MessageAdapter<GeofenceMessage>(TYPE, { adapter(GeofenceMessage::class.java) })

    companion object {
        const val TYPE = 70
    }
}
