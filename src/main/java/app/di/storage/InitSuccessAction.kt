/*
 * Rx completion action that logs a trace line when the named module initializes.
 */
package app.di.storage

import app.log.core.GlobalLogger
import io.reactivex.functions.Action

class InitSuccessAction(private val moduleName: String) : Action {
    override fun run() {
        GlobalLogger.trace("Initialization", "Module $moduleName initialized")
    }
}
