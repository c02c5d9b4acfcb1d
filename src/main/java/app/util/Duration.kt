package app.util

import java.util.concurrent.TimeUnit

/**
 * An amount of time in a unit; compared and subtracted by its length in milliseconds.
 */
class Duration(val time: Long, val timeUnit: TimeUnit) : Comparable<Duration> {
    fun toMillis(): Long = timeUnit.toMillis(time)

    operator fun minus(other: Duration) = Duration(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS)

    override fun compareTo(other: Duration): Int = toMillis().compareTo(other.toMillis())

    override fun equals(other: Any?) = other is Duration && toMillis() == other.toMillis()

    override fun hashCode() = toMillis().hashCode()

    override fun toString() = "$time $timeUnit"
}
