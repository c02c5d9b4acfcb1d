/*
 * Forwards each event name to every registered listener, in list order.
 */
package app.analytics

class EventDispatcher {
    val listeners = mutableListOf<EventListener>()

    fun dispatch(event: String) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }
}
