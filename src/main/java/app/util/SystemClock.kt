/*
 * Wraps the system wall clock, also as a millisecond Duration.
 */
package app.util

import java.util.concurrent.TimeUnit

object SystemClock {
    fun currentTimeMillis() = System.currentTimeMillis()
    fun now() = Duration(currentTimeMillis(), TimeUnit.MILLISECONDS)
}
