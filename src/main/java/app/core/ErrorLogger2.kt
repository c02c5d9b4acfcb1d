/*
 * Logs any throwable it is given as an error under the Debug tag.
 */
package app.core

import app.log.core.GlobalLogger as glog

object ErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        glog.error("Debug", t)
    }
}
