/*
 * Base for upstream messages that need asynchronous preparation before sending.
 */
package app.courier

import co.pushe.plus.messaging.UpstreamMessage
import io.reactivex.Completable
import kotlin.jvm.Transient

abstract class UpstreamPreparable(messageType: Int) : UpstreamMessage(messageType) {
    @Transient
    var isPrepared: Boolean = false
        private set

    fun prepare(): Completable {
        // Set only on successful completion; an error leaves it false.
        return onPrepare().doOnComplete { isPrepared = true }
    }

    abstract fun onPrepare(): Completable
}
