/*
 * Callback for the custom event names that the event dispatcher forwards.
 */
package app.analytics

interface EventListener {
    fun onEvent(event: String)
}
