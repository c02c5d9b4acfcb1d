/*
 * Passes an activity only when GoalState holds no goals or when the view tracker does not already
 * track that activity.
 */
package app.analytics

import android.app.Activity
import app.analytics.goal.GoalState
import app.sdk.internal.analytics.ViewTracker
import io.reactivex.functions.Predicate

class ActivityFilter<T>(private val visibilityChecker: ViewTracker) : Predicate<Activity> {
    override fun test(element: Activity): Boolean {
        return GoalState.goals.isEmpty() ||
                !visibilityChecker.isTracked(element)
    }

}
