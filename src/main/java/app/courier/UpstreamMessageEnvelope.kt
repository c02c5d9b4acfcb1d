/*
 * Wraps an upstream message with its delivery settings and keeps the shared MessageStore in step
 * with it. markSent moves the id from pending to sent, publishes a Removed event and lowers that
 * type's count. Attempt counts and state changes reach the store through updateStore.
 */
package app.courier

import app.messaging.MessageEvent
import app.util.Duration
import co.pushe.plus.messaging.UpstreamMessage
import co.pushe.plus.messaging.UpstreamMessageState

class UpstreamMessageEnvelope(
    private val messageStore: MessageStore,
    val messageId: String,
    val message: UpstreamMessage,
    val sendPriority: SendPriority,
    val durable: Boolean,
    val ttl: Int,
    val parcelId: String?,
    val expiry: Duration?,
    initialMessageState: UpstreamMessageState,
    courierAttempts: Map<String, Int>? = null
) {
    /**
     * Copied into a new map, so counting attempts leaves the caller's map untouched.
     */
    val courierAttempts: MutableMap<String, Int> = courierAttempts?.toMutableMap() ?: mutableMapOf()

    var state: UpstreamMessageState = initialMessageState
        private set

    fun markSent() {
        messageStore.sentMessageIds.add(this.messageId)

        messageStore.pendingMessages.remove(this.messageId)
        messageStore.events.accept(MessageEvent.Removed(messageId))

        val messageType = this.message.messageType
        // With no count recorded, the default of 1 yields 0.
        messageStore.messageTypeCounts[messageType] = ((messageStore.messageTypeCounts[messageType] ?: 1) - 1)
    }

    fun recordCourierAttempt(courierId: String) {
        // A courier's first attempt stores 1, its third stores 3.
        courierAttempts[courierId] = (courierAttempts[courierId] ?: 0) + 1
        updateStore(false)
    }

    fun updateStore(persist: Boolean) {
        messageStore.updateStore(this, persist)
    }

    fun setState(state: UpstreamMessageState, persist: Boolean = true) {
        this.state = state

        if (persist)
            updateStore(false)
    }
}
