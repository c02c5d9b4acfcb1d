/*
 * Wraps a Kotlin lambda so it can run as a Runnable.
 */
package app.di.storage

class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
