/*
 * Initializes the courier whenever availability info arrives, and ignores the contents of that
 * info map.
 */
package app.core

import app.courier.Courier
import io.reactivex.functions.Consumer

class CourierUpdateConsumer(private val courier: Courier) : Consumer<Map<String, Any?>> {
    override fun accept(availabilityInfo: Map<String, Any?>) {
        courier.initialize()
    }
}
