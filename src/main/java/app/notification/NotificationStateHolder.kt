package app.notification

import co.pushe.plus.notification.messages.downstream.NotificationMessage
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/** A message with the last time it was checked (-1 for never) and the message waiting in its place. */
class NotificationStateHolder(val state: State) {
    class State(val message: NotificationMessage) {
        val lastCheck = AtomicLong(-1L)
        val pendingMessage = AtomicReference(message)

        fun reset() {
            lastCheck.set(-1L)
            pendingMessage.set(message)
        }
    }
}
