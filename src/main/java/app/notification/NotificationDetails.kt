package app.notification

/** What the app's notification listener is told of a notification. */
class NotificationDetails(
    val messageId: String,
    val title: String?,
    val content: String?,
    val buttons: List<NotificationAction>,
    val extra: Map<String, Any?>?
)

/** A notification's button as the listener sees it: its id, text and position. */
class NotificationAction(val buttonId: String, val text: String?, val position: Int?)
