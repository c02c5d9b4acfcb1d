package app.analytics.goal

/** A goal read from goal JSON; its `goal_type` label picks the subclass (RuntimeAdapterInitializer). */
abstract class GoalMessage {
    abstract val name: String
    abstract val activityClassName: String
}
