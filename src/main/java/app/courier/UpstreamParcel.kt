/*
 * Groups a batch of upstream messages by type and writes them as one JSON object. The adapter
 * opens and closes the object, while writeJson fills it with one field per type, keyed "t" plus
 * the type number, and a closing "types" array naming those keys. The companion puts the message
 * count in hex after a "#" in the parcel id, so parseMessageCount can recover it.
 */
package app.courier

import co.pushe.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.extras.ExtrasWriter
import java.util.UUID

open class UpstreamParcel(
    val parcelId: String,
    val messages: Collection<UpstreamMessage>
) {

    @Suppress("MemberVisibilityCanBePrivate")
    fun groupByType(): Map<String, List<UpstreamMessage>> {
        return messages
            .groupBy { it.messageType }
            .mapKeys {
                "t" + it.key
            }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun writeJson(moshi: Moshi, writer: JsonWriter) {
        val uAdapter = moshi.adapter<List<UpstreamMessage>>(
            Types.newParameterizedType(
                List::class.java,
                UpstreamMessage::class.java
            )
        )
        val groupedMessages = groupByType()
        for ((typeKey, messageList) in groupedMessages) {
            writer.name(typeKey)
            // When writeExtra returns false, the messages are written as a plain list.
            if (!ExtrasWriter.writeExtra(moshi, writer, typeKey, messageList)) {
                uAdapter.toJson(writer, messageList)
            }
        }

        val sAdapter = moshi.adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            )
        )

        writer.name("types")
        // Keys follow the order in which each type was first met, matching the order of the fields
        // written above.
        sAdapter.toJson(writer, groupedMessages.keys.toList())
    }

    open class UpstreamParcelAdapter(private val moshi: Moshi) :
        JsonAdapter<UpstreamParcel>() {
        override fun fromJson(reader: JsonReader?): UpstreamParcel? {
            throw NotImplementedError("UpstreamParcel Json parsing is not supported")
        }

        override fun toJson(writer: JsonWriter?, value: UpstreamParcel?) {
            if (writer == null) return
            writer.beginObject()
            // A null parcel yields an empty object.
            value?.writeJson(moshi, writer)
            writer.endObject()
        }
    }

    companion object ParcelIdCodec {
        /**
         * If the [parcelId] does not match a valid message count returns -1
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun parseMessageCount(parcelId: String): Int {
            val parts = parcelId.split("#")

            return if (parts.size < 2) {
                -1
            } else {
                // For an id ending "#a", parts[1] is "a", giving 10; text after "#" that is not
                // hex gives -1.
                parts[1].toIntOrNull(16) ?: -1
            }
        }

        fun buildParcelId(messages: List<UpstreamMessage>): String {
            val messageCount = messages.size.toString(16)
            // A random hex part fills the id to 16 characters: ten messages give 15 of them and "#a".
            return "${UUID.randomUUID().toString().replace("-", "").take(16 - messageCount.length)}#$messageCount"
        }
    }
}
