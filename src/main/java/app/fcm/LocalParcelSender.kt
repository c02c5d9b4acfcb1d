package app.fcm

import app.courier.PostOffice
import co.pushe.plus.messaging.ParcelParseException
import com.squareup.moshi.Moshi

/**
 * Delivers a message kept by the SDK, such as a triggered geofence's, to the handlers of its type as
 * if the courier had brought it.
 */
class LocalParcelSender(private val postOffice: PostOffice, private val moshi: Moshi) {
    @Throws(ParcelParseException::class)
    fun send(message: String, messageType: Int) {
        try {
            moshi.adapter(Any::class.java).fromJson(message)
        } catch (e: Exception) {
            throw ParcelParseException("Message of type $messageType is not JSON", e)
        }
        postOffice.receiveParcel(mapOf("t$messageType" to message))
    }
}
