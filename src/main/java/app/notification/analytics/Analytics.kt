package app.notification.analytics

/** The notification component's analytics; the code calls none of its members. */
class Analytics
