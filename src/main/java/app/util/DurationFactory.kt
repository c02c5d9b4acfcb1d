/*
 * Builds Duration values from a count and a fixed TimeUnit. JvmStatic lets Java callers use them
 * as static methods.
 */
package app.util

import java.util.concurrent.TimeUnit

object DurationFactory {
    @JvmStatic fun days(value: Long) = Duration(value, TimeUnit.DAYS)
    @JvmStatic fun hours(value: Long) = Duration(value, TimeUnit.HOURS)
    @JvmStatic fun minutes(value: Long) = Duration(value, TimeUnit.MINUTES)
    @JvmStatic fun seconds(value: Long) = Duration(value, TimeUnit.SECONDS)
    @JvmStatic fun millis(value: Long) = Duration(value, TimeUnit.MILLISECONDS)
}
