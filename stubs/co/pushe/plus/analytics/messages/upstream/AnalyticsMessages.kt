// Stands in for the push SDK's upstream analytics messages (co.pushe.plus.analytics.messages.upstream):
// an event and an ecommerce purchase on their way to the server. The type numbers are this
// stand-in's own.
package co.pushe.plus.analytics.messages.upstream

import app.analytics.event.EventType
import co.pushe.plus.messaging.UpstreamMessage

class EventMessage(val name: String, val type: EventType, val data: Map<String, Any?>?) : UpstreamMessage(60)

class EcommerceMessage(val name: String, val price: Double, val category: String?, val quantity: Long?) :
    UpstreamMessage(61)
