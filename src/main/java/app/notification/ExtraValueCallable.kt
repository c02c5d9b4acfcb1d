/*
 * Returns the message's extra after passing it through the store's resolver, or returns null
 * without calling the resolver when the extra is missing.
 */
package app.notification

import co.pushe.plus.notification.messages.downstream.NotificationMessage
import java.util.concurrent.Callable

class ExtraValueCallable<V>(val store: NotificationStore, val message: NotificationMessage) : Callable<Any?> {
    override fun call(): Any? = message.extra?.let {
        store.resolver.resolveExtra(it)
    }
}
