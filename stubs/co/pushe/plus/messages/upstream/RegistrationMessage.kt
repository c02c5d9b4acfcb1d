// Stands in for the push SDK's registration message: the device and its couriers' details
// (a courier's token), sent to the server to register.
package co.pushe.plus.messages.upstream

import co.pushe.plus.messaging.UpstreamMessage
import com.squareup.moshi.Json

class RegistrationMessage(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "couriers") val couriers: Map<String, Any?>
) : UpstreamMessage(10)
