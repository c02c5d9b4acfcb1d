// Stands in for the push SDK's co.pushe.plus.messaging.UpstreamMessage: a message to the server,
// grouped into a parcel by its messageType and written as JSON by its own adapter.
package co.pushe.plus.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

abstract class UpstreamMessage(@Transient val messageType: Int) {
    /** Writes this message's own fields; subclasses that gather more override it. */
    open fun toJson(moshi: Moshi, writer: JsonWriter) {
        @Suppress("UNCHECKED_CAST")
        (moshi.adapter(javaClass) as JsonAdapter<UpstreamMessage>).toJson(writer, this)
    }

    class Adapter(private val moshi: Moshi) : JsonAdapter<UpstreamMessage>() {
        override fun fromJson(reader: JsonReader): UpstreamMessage? =
            throw UnsupportedOperationException("Upstream messages are not parsed")

        override fun toJson(writer: JsonWriter, value: UpstreamMessage?) {
            if (value == null) writer.nullValue() else value.toJson(moshi, writer)
        }
    }
}
