/*
 * Logs any throwable at error level under the Debug tag.
 */
package app.core

import app.log.core.GlobalLogger

object ThrowableDebugLogger: (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        GlobalLogger.error("Debug", t)
    }
}
