package app.util

object ZeroPad {
    /** A string of [count] zeros, e.g. 3 gives "000". */
    fun zeros(count: Int): String = "0".repeat(count)
}
