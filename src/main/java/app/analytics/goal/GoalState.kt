package app.analytics.goal

/** The goals the app currently has. */
object GoalState {
    val goals: MutableList<GoalMessage> = mutableListOf()
}
