package app.sdk.internal.analytics.tracking

/** The app's session tracker as the core component holds it. */
class SessionTracker
