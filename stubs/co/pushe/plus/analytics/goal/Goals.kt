// Stands in for the push SDK's goal classes (co.pushe.plus.analytics.goal): the goals that goal
// JSON holds, one class per `goal_type`, and the view goals built from watched views.
package co.pushe.plus.analytics.goal

import app.analytics.goal.GoalMessage
import com.squareup.moshi.Json

class ActivityReachGoal(
    override val name: String,
    @Json(name = "activity") override val activityClassName: String
) : GoalMessage()

class FragmentReachGoal(
    override val name: String,
    @Json(name = "activity") override val activityClassName: String,
    @Json(name = "fragment_info") val fragmentInfo: GoalMessageFragmentInfo
) : GoalMessage()

class ButtonClickGoal(
    override val name: String,
    @Json(name = "activity") override val activityClassName: String,
    @Json(name = "button_id") val buttonId: String,
    @Json(name = "fragment_info") val fragmentInfo: GoalMessageFragmentInfo? = null
) : GoalMessage()

class GoalMessageFragmentInfo(
    @Json(name = "actual_name") val actualName: String,
    @Json(name = "obfuscated_names") val obfuscatedNames: MutableMap<String, String>,
    @Json(name = "id") val fragmentId: String
)

class ViewGoalTargetValue(val value: String, @Json(name = "ignore_case") val ignoreCase: Boolean = false)

class ViewGoal(
    @Json(name = "view_type") val viewType: String,
    @Json(name = "target_values") val targetValues: List<ViewGoalTargetValue>,
    @Json(name = "id") val viewId: String,
    @Json(name = "activity") val activityClassName: String,
    @Json(name = "fragment_info") val fragmentInfo: GoalMessageFragmentInfo?
)
