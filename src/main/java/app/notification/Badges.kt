/*
 * Keeps the badge count and its last change time in SharedPreferences. Setting the count also runs
 * UpdateTimestampAction on this counter.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences

/** The count on the app's launcher badge, and when it last changed. */
class BadgeCounter(private val prefs: SharedPreferences) {
    var count: Int
        get() = prefs.getInt("count", 0)
        set(value) {
            prefs.edit().putInt("count", value).apply()
            UpdateTimestampAction(this)()
        }

    /**
     * Reads -1 until an update has been recorded.
     */
    var lastUpdate: Long
        get() = prefs.getLong("last_update", -1L)
        set(value) = prefs.edit().putLong("last_update", value).apply()
}

object BadgeUpdater {
    fun update(context: Context, count: Int) = NotificationUtils.setBadge(context, count)
}
