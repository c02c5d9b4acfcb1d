/*
 * When invoked, records the current time in milliseconds as the badge counter's lastUpdate.
 */
package app.notification

import app.util.SystemClock

class UpdateTimestampAction(val counter: BadgeCounter) : () -> Any  {
    override fun invoke() {
        counter.lastUpdate = SystemClock.currentTimeMillis()
    }
}
