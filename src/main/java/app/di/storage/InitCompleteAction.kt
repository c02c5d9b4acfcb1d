/*
 * Logs that initialization finished, then notifies the owner component's init listener.
 */
package app.di.storage

import app.log.core.GlobalLogger

class InitCompleteAction(private val owner: InitializationTask) : () -> Unit {
    override fun invoke() {
        GlobalLogger.info("Initialization", "Pushe initialization complete")
        owner.component.initListener().onInitComplete()
    }
}
