package app.analytics.goal

import app.analytics.GoalFragmentInfo
import co.pushe.plus.analytics.goal.ViewGoalTargetValue

/** A view whose value a goal watches, with the value last read ("stat_error_view_goal" when reading failed). */
class StatEntry(
    val viewId: String,
    val activityClassName: String,
    var fragmentInfo: GoalFragmentInfo?,
    val viewType: String,
    val targetValues: List<ViewGoalTargetValue>,
    var currentValue: String?
)
