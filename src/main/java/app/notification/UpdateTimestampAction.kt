package app.notification

import app.util.SystemClock

class UpdateTimestampAction(val state: BadgeCounter) : () -> Any  {
    override fun invoke() {
        // Stamps the badge counter with the current time in milliseconds.
        state.lastUpdate = SystemClock.instance.currentTimeMillis()
    }
}
