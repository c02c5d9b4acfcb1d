/*
 * Turns ecommerce records and custom event names into upstream messages and hands them to the post
 * office with SOON priority. A custom event is also passed to the event dispatcher after its
 * message is handed over, so local listeners see each event that is sent.
 */
package app.analytics

import app.analytics.event.Ecommerce
import app.analytics.event.EventType
import app.courier.PostOffice
import app.courier.SendPriority
import app.core.setup.AnalyticsSink
import app.sdk.internal.setup.MoshiWrapper
import co.pushe.plus.analytics.messages.upstream.EcommerceMessage
import co.pushe.plus.analytics.messages.upstream.EventMessage

class AnalyticsReporter constructor(
        private val postOffice: PostOffice,
        moshi: MoshiWrapper,
        private val eventDispatcher: EventDispatcher
): AnalyticsSink {
    /**
     * Copies name, price, category and quantity from the ecommerce record into the message.
     */
    fun sendEcommerce(ecommerce: Ecommerce) {
        postOffice.sendMessage(ecommerce.run {
                EcommerceMessage(name, price, category, quantity)
            }, SendPriority.SOON
        )
    }

    fun sendEvent(event: String) {
        postOffice.sendMessage(EventMessage(event, EventType.CUSTOM, null), SendPriority.SOON)
        eventDispatcher.dispatch(event)
    }
}
