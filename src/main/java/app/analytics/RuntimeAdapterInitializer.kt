/*
 * Adds polymorphic JSON handling for goal messages to a Moshi builder, so the factory picks the
 * concrete goal class and its adapter from the goal_type field.
 */
package app.analytics

import app.analytics.model.GoalType
import app.analytics.goal.ActivityReachAdapter
import app.analytics.goal.FragmentReachAdapter
import app.analytics.goal.ButtonClickAdapter
import app.analytics.goal.GoalMessage
import co.pushe.plus.analytics.goal.ActivityReachGoal
import co.pushe.plus.analytics.goal.ButtonClickGoal
import co.pushe.plus.analytics.goal.FragmentReachGoal
import co.pushe.plus.utils.moshi.RuntimeJsonAdapterFactory
import com.squareup.moshi.Moshi

object RuntimeAdapterInitializer : (Moshi.Builder) -> Unit {
    override fun invoke(registry: Moshi.Builder) {
        // Each subtype's label is its GoalType's toString text, so a goal_type value in the JSON
        // must match that text exactly to select the class.
        val factory = RuntimeJsonAdapterFactory.of(GoalMessage::class.java, "goal_type").apply {
            // Supported goal types
            registerSubtype(GoalType.ACTIVITY_REACH.toString(), ActivityReachGoal::class.java, ActivityReachAdapter)
            registerSubtype(GoalType.FRAGMENT_REACH.toString(), FragmentReachGoal::class.java, FragmentReachAdapter)
            registerSubtype(GoalType.BUTTON_CLICK.toString(), ButtonClickGoal::class.java, ButtonClickAdapter)
        }

        // This must run before the builder is built, because a factory added afterwards does not
        // reach the built Moshi instance.
        registry.add(factory)
    }
}
