package app.courier

import app.core.getUpstreamMaxParcelSize
import app.core.setup.PusheConfig
import app.sdk.internal.setup.MoshiWrapper
import app.log.core.GlobalLogger
import app.messaging.parcel.RawDownstreamMessage
import app.threading.runOnBackground
import co.pushe.plus.messaging.UpstreamMessage
import co.pushe.plus.messaging.UpstreamMessageState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Queues upstream messages and sends them in parcels through the courier manager's outbound
 * courier; hands downstream messages to the handlers registered for their type.
 */
class PostOffice(
        private val messageStore: MessageStore,
        private val courierManager: CourierManager,
        private val moshi: MoshiWrapper,
        private val pusheConfig: PusheConfig
) {
    /** Parcels on their way by id. */
    private val inFlight = mutableMapOf<String, List<UpstreamMessageEnvelope>>()
    private val handlers = ConcurrentHashMap<Int, MutableList<(RawDownstreamMessage) -> Unit>>()

    /**
     * Queues [message]; SOON and IMMEDIATE ones are sent at once together with every other ready
     * message, the rest wait for the next sending.
     */
    fun sendMessage(message: UpstreamMessage, sendPriority: SendPriority = SendPriority.SOON) = runOnBackground {
        messageStore.add(message, sendPriority)
        val prepared = if (message is UpstreamPreparable) message.prepare().onErrorComplete() else null
        if (sendPriority >= SendPriority.SOON) {
            if (prepared == null) flush() else prepared.subscribe { flush() }
        } else prepared?.subscribe()
    }

    /** Sends every ready pending message, in parcels no larger than `upstream_max_parcel_size`. */
    fun flush() = runOnBackground {
        val courier = courierManager.outboundCourier
        if (courier == null) {
            GlobalLogger.warn(TAG, "No courier to send messages with", "Pending" to messageStore.pendingMessages.size)
            return@runOnBackground
        }
        val adapter = moshi.adapter(UpstreamMessage::class.java)
        val maxSize = pusheConfig.getUpstreamMaxParcelSize()
        var parcel = mutableListOf<UpstreamMessageEnvelope>()
        var size = 0
        for (envelope in messageStore.pendingMessages.values.toList()) {
            val message = envelope.message
            if (envelope.state != UpstreamMessageState.PENDING || (message is UpstreamPreparable && !message.isPrepared)) continue
            val length = adapter.toJson(message).length
            if (parcel.isNotEmpty() && size + length > maxSize) {
                send(courier, parcel)
                parcel = mutableListOf()
                size = 0
            }
            parcel.add(envelope)
            size += length
        }
        if (parcel.isNotEmpty()) send(courier, parcel)
    }

    private fun send(courier: UpstreamSender, envelopes: List<UpstreamMessageEnvelope>) {
        val messages = envelopes.map { it.message }
        val parcel = UpstreamParcel(UpstreamParcel.buildParcelId(messages), messages)
        envelopes.forEach {
            it.setState(UpstreamMessageState.IN_FLIGHT, false)
            it.recordCourierAttempt(courier.tag)
        }
        inFlight[parcel.parcelId] = envelopes
        GlobalLogger.debug(TAG, "Sending parcel", "Id" to parcel.parcelId, "Courier" to courier.tag)
        courier.send(parcel).subscribe({}, { GlobalLogger.warn(TAG, "Parcel was not sent", it, "Id" to parcel.parcelId) })
    }

    /** Told by a courier that the parcel reached it: its messages leave the store. */
    fun onParcelSent(parcelId: String, courier: String) = runOnBackground {
        GlobalLogger.debug(TAG, "Parcel sent", "Id" to parcelId, "Courier" to courier)
        inFlight.remove(parcelId)?.forEach { it.markSent() }
    }

    /** Told by a courier that the parcel failed: its messages wait for the next sending. */
    fun onParcelFailed(parcelId: String, courier: String, error: Exception) = runOnBackground {
        GlobalLogger.warn(TAG, "Parcel failed", error, "Id" to parcelId, "Courier" to courier)
        inFlight.remove(parcelId)?.forEach { it.setState(UpstreamMessageState.PENDING) }
    }

    /** Runs [handler] with each downstream message of [adapter]'s type, parsed by [adapter]. */
    fun <T> handleMessages(adapter: MessageAdapter<T>, handler: (T) -> Unit) {
        handlers.getOrPut(adapter.messageType) { CopyOnWriteArrayList() }.add { handler(adapter.parse(moshi, it)) }
    }

    /**
     * Hands each message of a downstream parcel to its type's handlers: [data] keys "t" and the
     * type to one message's JSON or a list of them.
     */
    fun receiveParcel(data: Map<String, String>) {
        val anyAdapter = moshi.adapter(Any::class.java)
        for ((key, json) in data) {
            val type = key.removePrefix("t").toIntOrNull()?.takeIf { key.startsWith("t") } ?: continue
            val parsed = try {
                anyAdapter.fromJson(json)
            } catch (e: Exception) {
                GlobalLogger.warn(TAG, "Downstream message is not JSON", e, "Type" to type)
                continue
            }
            val typeHandlers = handlers[type]
            if (typeHandlers.isNullOrEmpty()) GlobalLogger.warn(TAG, "No handler for downstream message", "Type" to type)
            for (raw in (parsed as? List<*> ?: listOf(parsed)).map { RawDownstreamMessage(type, it) }) {
                typeHandlers?.forEach { handler ->
                    runCatching { handler(raw) }.onFailure { GlobalLogger.error(TAG, "Downstream message failed", it, "Type" to type) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "Messaging"
    }
}
