/*
 * Resolves the message title through the store's resolver after formatting it with TextFormatter.
 * If the formatting or that resolution throws, it resolves the raw title instead. It returns null
 * when the message has no title.
 */
package app.notification

import app.notification.utils.TextFormatter
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import java.util.concurrent.Callable

class TitleResolver<V>(val notificationStore: NotificationStore, val message: NotificationMessage) : Callable<Any?> {
    override fun call(): Any? {
        val title = message.title ?: return null
        return try {
            notificationStore.resolver.resolveTitle(TextFormatter.format(notificationStore.context, title))
        } catch (ex: Exception) {
            notificationStore.resolver.resolveTitle(title)
        }
    }
}
