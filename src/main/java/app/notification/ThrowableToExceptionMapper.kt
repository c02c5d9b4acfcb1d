/*
 * Casts each Throwable to Exception so it can be passed where an Exception is required.
 */
package app.notification

import io.reactivex.functions.Function

object ThrowableToExceptionMapper : Function<Throwable, Exception> {
    override fun apply(error: Throwable) = error as Exception
}
