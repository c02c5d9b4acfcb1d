package app.courier

import app.messaging.MessageEvent
import com.jakewharton.rxrelay2.PublishRelay
import co.pushe.plus.messaging.UpstreamMessage
import co.pushe.plus.messaging.UpstreamMessageState
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The post office's queue: the messages waiting or on their way, kept in memory. */
class MessageStore {
    /** In the order queued, so parcels carry the oldest first. */
    val pendingMessages: MutableMap<String, UpstreamMessageEnvelope> = Collections.synchronizedMap(LinkedHashMap())
    val sentMessageIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val messageTypeCounts: MutableMap<Int, Int> = ConcurrentHashMap()
    val events: PublishRelay<MessageEvent> = PublishRelay.create()

    fun add(message: UpstreamMessage, sendPriority: SendPriority): UpstreamMessageEnvelope {
        val envelope = UpstreamMessageEnvelope(this, UUID.randomUUID().toString(), message, sendPriority,
                false, 0, null, null, UpstreamMessageState.PENDING)
        messageTypeCounts[message.messageType] = (messageTypeCounts[message.messageType] ?: 0) + 1
        envelope.updateStore(false)
        return envelope
    }

    /** Keeps [envelope] while it is pending; [persist] asks for a copy that outlives the process, which this store does not keep. */
    @Suppress("UNUSED_PARAMETER")
    fun updateStore(envelope: UpstreamMessageEnvelope, persist: Boolean) {
        if (envelope.messageId !in sentMessageIds) pendingMessages[envelope.messageId] = envelope
    }
}
