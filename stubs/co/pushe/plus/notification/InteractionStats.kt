// Stands in for the push SDK's co.pushe.plus.notification.InteractionStats: when a notification
// was shown and clicked, kept by message id until it is dismissed.
package co.pushe.plus.notification

import app.util.Duration

data class InteractionStats(
    val messageId: String,
    val publishTime: Duration? = null,
    val clickTime: Duration? = null
)
