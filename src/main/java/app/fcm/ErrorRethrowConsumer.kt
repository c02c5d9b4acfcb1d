/*
 * Rethrows the cause carried by an FcmExceptionMessage; every other event passes silently.
 */
package app.fcm

import io.reactivex.functions.Consumer

object ErrorRethrowConsumer : Consumer<MessageEvent> {
    override fun accept(event: MessageEvent?) {
        if (event is FcmExceptionMessage) {
            throw event.cause
        }
    }
}
