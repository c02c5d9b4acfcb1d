package app.analytics.event

/** The kind of an event message; AnalyticsReporter sends CUSTOM. */
enum class EventType {
    CUSTOM
}
