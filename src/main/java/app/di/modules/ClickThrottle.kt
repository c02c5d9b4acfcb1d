/*
 * Keeps a click timestamp that moves forward only after more than one second.
 */
package app.di.modules

internal class ClickThrottle {
    private var lastClickTime: Long = 0

    fun refreshTimestamp(): Long {
        val currentTime = System.currentTimeMillis()
        // At last=5000, a click at 5800 keeps 5000 and one at 6100 stores 6100.
        if (currentTime - 1000 > lastClickTime) lastClickTime = currentTime
        return lastClickTime
    }
}
