package app.util

import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/**
 * Request codes for pending intents: each call gives a new one, so intents built one after
 * another never replace each other.
 */
object RequestCodes {
    private val last = AtomicInteger(Random.nextInt(1_000_000))

    fun next(): Int = last.incrementAndGet()
}
