/*
 * Logs a courier's registration failure, with the courier's string form and the throwable, under
 * the Registration tag.
 */
package app.core

import app.courier.Courier
import app.log.core.GlobalLogger
import app.log.core.LogLevel
import io.reactivex.functions.Consumer

class CourierRegistrationErrorHandler(private val courier: Courier): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The entry is built as a warning but is set to DEBUG before it is flushed.
        GlobalLogger.warnEntry()
            .addTags("Registration")
            .withMessage("Courier $courier failed to register")
            .withThrowable(t)
            .setLevel(LogLevel.DEBUG)
            .flush()
    }
}
