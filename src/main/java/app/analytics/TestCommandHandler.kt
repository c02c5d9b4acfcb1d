/*
 * Handles two test commands by sending either a fixed ecommerce record or a fixed custom event
 * through the analytics reporter.
 */
package app.analytics

import app.analytics.event.Ecommerce
import app.core.setup.ComponentLocator
import app.core.setup.CommandHandler
import app.core.setup.RemoteValueSource

class TestCommandHandler : CommandHandler{
    override fun handleCommand(commandId: String, input: RemoteValueSource): Boolean {
        when(commandId) {
            "send_ecomm" -> ComponentLocator.getComponent(AnalyticsReporter::class.java)
                ?.sendEcommerce(Ecommerce.Builder("TestAdmin" ,1000.0).run {
                    setCategory("TestCategory")
                    setQuantity(50)
                    build()
                })

            "send_event" -> ComponentLocator.getComponent(AnalyticsReporter::class.java)
                ?.sendEvent("test")

            else -> return false
        }
        // Returns true for either known command even when no reporter is registered and the
        // null-safe call sends nothing; any other id returns false.
        return true
    }

}
