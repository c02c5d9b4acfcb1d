/*
 * Returns the pending message from the owner's state while the last check is known and at most
 * seven days old. A state checked more than seven days ago is reset and yields null.
 */
package app.notification

import app.util.DurationFactory
import app.util.SystemClock
import java.util.concurrent.Callable

class PendingNotificationLoader<V>(val owner: NotificationStateHolder) : Callable<Any?> {

    override fun call(): Any? {
        val state = owner.state
        val lastCheck = state.lastCheck.get()
        // When lastCheck is -1 this is also true, because now minus -1 exceeds seven days, but the
        // reset below is skipped for that value.
        val isExpired = DurationFactory.days(7).toMillis() < SystemClock.currentTimeMillis() - lastCheck
        if (lastCheck != -1L && isExpired) state.reset()

        if (lastCheck == -1L || isExpired) return null
        state.pendingMessage.get().let {
            // A pending message is returned only when its id differs from the current message's
            // id, or when it has content or bigContent.
            if (it.messageId != state.message.messageId || it.content != null || it.bigContent != null) return it
        }

        return null
    }
}
