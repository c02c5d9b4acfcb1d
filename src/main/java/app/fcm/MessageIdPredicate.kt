/*
 * A filter test that passes only events with the same message id as the captured remote message.
 */
package app.fcm

import com.google.firebase.messaging.RemoteMessage
import io.reactivex.functions.Predicate

class MessageIdPredicate(private val message: RemoteMessage) : Predicate<MessageEvent> {
    override fun test(t: MessageEvent): Boolean {
        return t.messageId == message.messageId
    }
}
