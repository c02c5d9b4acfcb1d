package app.extras

import co.pushe.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Writes a parcel's group of messages when it needs a form of its own; no message type needs one
 * yet, so every group is written as a plain list.
 */
object ExtrasWriter {
    @Suppress("UNUSED_PARAMETER")
    fun writeExtra(moshi: Moshi, writer: JsonWriter, key: String, messages: List<UpstreamMessage>): Boolean = false
}
