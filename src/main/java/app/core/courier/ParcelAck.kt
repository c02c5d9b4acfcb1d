/*
 * Reads and writes a parcel acknowledgement as a JSON object with a single parcel_id field,
 * through a hand-written Moshi adapter.
 */
package app.core.courier

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Tells the server a downstream parcel arrived, by its id. */
class ParcelAck(val parcelId: String) {
    class Adapter(moshi: Moshi) : JsonAdapter<ParcelAck>() {
        private val strings = moshi.adapter(String::class.java)

        override fun toJson(writer: JsonWriter, value: ParcelAck?) {
            writer.beginObject().name("parcel_id")
            strings.toJson(writer, value?.parcelId)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): ParcelAck {
            var parcelId = ""
            reader.beginObject()
            // Unknown names are skipped. A repeated parcel_id keeps the last value. Without
            // parcel_id the id keeps its initial value.
            while (reader.hasNext()) if (reader.nextName() == "parcel_id") parcelId = reader.nextString() else reader.skipValue()
            reader.endObject()
            return ParcelAck(parcelId)
        }
    }
}
