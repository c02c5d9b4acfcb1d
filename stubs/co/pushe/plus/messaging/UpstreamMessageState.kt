// Stands in for the push SDK's co.pushe.plus.messaging.UpstreamMessageState: where a queued
// message stands, waiting in the store or in a parcel on its way.
package co.pushe.plus.messaging

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class UpstreamMessageState {
    PENDING, IN_FLIGHT;

    class Adapter {
        @ToJson
        fun toJson(state: UpstreamMessageState): String = state.name.lowercase()

        @FromJson
        fun fromJson(json: String): UpstreamMessageState = valueOf(json.uppercase())
    }
}
