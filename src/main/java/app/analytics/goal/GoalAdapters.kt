/*
 * Supplies one Moshi JSON adapter per goal class as a function object. Each adapter is made only
 * when the function is invoked with a Moshi instance.
 */
package app.analytics.goal

import co.pushe.plus.analytics.goal.ActivityReachGoal
import co.pushe.plus.analytics.goal.ButtonClickGoal
import co.pushe.plus.analytics.goal.FragmentReachGoal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** The JSON adapters of each goal class, registered by RuntimeAdapterInitializer. */
object ActivityReachAdapter : (Moshi) -> JsonAdapter<ActivityReachGoal> {
    /**
     * This goes through moshi.adapter, so any adapter factories already added to that Moshi apply
     * to the goal class.
     */
    override fun invoke(moshi: Moshi): JsonAdapter<ActivityReachGoal> = moshi.adapter(ActivityReachGoal::class.java)
}

object FragmentReachAdapter : (Moshi) -> JsonAdapter<FragmentReachGoal> {
    override fun invoke(moshi: Moshi): JsonAdapter<FragmentReachGoal> = moshi.adapter(FragmentReachGoal::class.java)
}

object ButtonClickAdapter : (Moshi) -> JsonAdapter<ButtonClickGoal> {
    override fun invoke(moshi: Moshi): JsonAdapter<ButtonClickGoal> = moshi.adapter(ButtonClickGoal::class.java)
}
