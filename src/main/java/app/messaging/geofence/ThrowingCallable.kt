package app.messaging.geofence

import java.util.concurrent.Callable

/**
 * Callable that throws the given exception when it is called.
 */
internal class ThrowingCallable<V>(private val error: Exception): Callable<V> {
    /**
     * Throws the stored exception on every call and never returns a value.
     */
    override fun call() : V {
        throw error
    }
}
