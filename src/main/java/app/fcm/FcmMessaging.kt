/*
 * Holds the post office, the JSON wrapper and the service manager, plus a relay of message events
 * that the send and failure actions push into.
 */
package app.fcm

import app.courier.UpstreamParcel
import app.courier.PostOffice
import app.sdk.internal.setup.MoshiWrapper
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.moshi.JsonAdapter

class FcmMessaging(
        val postOffice: PostOffice,
        val moshi: MoshiWrapper,
        val fcmServiceManager: FcmServiceManager
) {
    /**
     * PublishRelay keeps no history, so a subscriber sees only events emitted after it subscribes.
     */
    val messageEvents: PublishRelay<MessageEvent> = PublishRelay.create()
    /**
     * Both adapters are built on first access and then reused.
     */
    val parcelAdapter: JsonAdapter<UpstreamParcel> by lazy { moshi.adapter(UpstreamParcel::class.java) }

    val anyAdapter: JsonAdapter<Any> by lazy { moshi.adapter(Any::class.java) }
}
