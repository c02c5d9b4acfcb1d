package app.sdk.internal.analytics

import android.app.Activity
import app.analytics.goal.GoalState

/** Tells which activities the app's goals watch. */
class ViewTracker {
    fun isTracked(activity: Activity): Boolean =
        GoalState.goals.any { it.activityClassName == activity.javaClass.simpleName }
}
