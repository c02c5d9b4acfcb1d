package app.analytics

import android.app.Activity
import app.analytics.goal.GoalState
import i.a.z.h_2

class ActivityFilter<T>(private val visibilityChecker: ViewTracker) : h_2<Activity> {
    /**
     * Every activity passes while no goals exist; otherwise only untracked activities pass.
     */
    override fun a(element: Activity): Boolean {
        return GoalState.goals.isEmpty() ||
                !visibilityChecker.isTracked(element)
    }

}
