/*
 * Logs any throwable at error level under the Debug tag.
 */
package app.core

import app.log.core.GlobalLogger

object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        GlobalLogger.error("Debug", throwable)
    }
}
