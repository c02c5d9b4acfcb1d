package app.util

import android.content.Context

class AppVisibility(private val context: Context) {
    /** True when the app has no launcher entry, so the user can't see it in the app list. */
    fun isHidden(): Boolean =
        context.packageManager.getLaunchIntentForPackage(context.packageName) == null
}
