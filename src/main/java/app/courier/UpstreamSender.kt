package app.courier

import io.reactivex.Completable

/**
 * Sends one parcel upstream; the returned Completable completing or failing reports the outcome.
 */
interface UpstreamSender {
    val tag: String
    val priority: Int
    /** The largest parcel it takes, in characters. */
    val maxMessageSize: Int
    fun send(parcel: UpstreamParcel): Completable
}
