/*
 * Gives Moshi hand-written adapters for four message types, matched by exact class.
 */
package app.core

import app.core.courier.ParcelAck
import app.courier.UpstreamParcel
import co.pushe.plus.messages.common.ApplicationDetail
import co.pushe.plus.messages.common.ApplicationDetailJsonAdapter
import co.pushe.plus.messaging.UpstreamMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object MoshiAdapterFactory: JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null makes Moshi try the next factory. Because the class must be equal,
        // subclasses of these types fall through.
        return when {
            type == UpstreamMessage::class.java -> UpstreamMessage.Adapter(moshi)
            type == UpstreamParcel::class.java -> UpstreamParcel.UpstreamParcelAdapter(moshi)
            type == ParcelAck::class.java -> ParcelAck.Adapter(moshi)
            // nullSafe makes this adapter read and write JSON null as a Kotlin null.
            type == ApplicationDetail::class.java -> ApplicationDetailJsonAdapter(moshi).nullSafe()
            else -> null
        }
    }
}
