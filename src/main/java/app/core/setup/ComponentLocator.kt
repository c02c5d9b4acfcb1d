package app.core.setup

import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's component registry: each module registers its objects by class at the start, and
 * others look them up by class. Null while nothing of that class is registered.
 */
object ComponentLocator {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, component: T) {
        components[type] = component
    }

    fun <T> getComponent(type: Class<T>): T? = type.cast(components[type])
}
