package app.courier

import app.core.setup.PusheMoshi
import app.messaging.parcel.RawDownstreamMessage
import com.squareup.moshi.JsonAdapter
import g.i.a.q

abstract class MessageAdapter<T>(
        val messageType: Int,
        private val adapterProvider: q.() -> JsonAdapter<T>
) {
    fun parse(pusheMoshi: PusheMoshi, rawMessage: RawDownstreamMessage): T {
        // Asks adapterProvider for an adapter on every parse, then applies it to the raw data.
        return adapterProvider(pusheMoshi.moshi()).c(rawMessage.rawData)
    }
}
