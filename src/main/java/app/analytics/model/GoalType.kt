package app.analytics.model

/** The goal kinds; their names are the `goal_type` labels of goal JSON. */
enum class GoalType {
    ACTIVITY_REACH,
    FRAGMENT_REACH,
    BUTTON_CLICK
}
