/*
 * Turns a raw downstream message into a typed object, using a Moshi adapter built on each call.
 */
package app.courier

import app.sdk.internal.setup.MoshiWrapper
import app.messaging.parcel.RawDownstreamMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

abstract class MessageAdapter<T>(
        val messageType: Int,
        private val adapterProvider: Moshi.() -> JsonAdapter<T>
) {
    fun parse(pusheMoshi: MoshiWrapper, rawMessage: RawDownstreamMessage): T {
        // The non-null assertion throws if the adapter yields null.
        return adapterProvider(pusheMoshi.moshi()).fromJsonValue(rawMessage.rawData)!!
    }
}
