/*
 * Supplies a new, empty mutable map on every call.
 */
package app.core

import java.util.concurrent.Callable

object MapFactory : Callable<MutableMap<Any, Any>> {
    override fun call(): MutableMap<Any, Any> {
        return mutableMapOf()
    }
}
