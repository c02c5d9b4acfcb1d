/*
 * Runs when a subscription starts, receiving its Disposable, and hands the captured remote message
 * to Firebase messaging when that is available.
 */
package app.fcm

import app.log.core.GlobalLogger
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SendMessageConsumer(
        private val messaging: FcmMessaging,
        private val message: RemoteMessage
)
    : Consumer<Disposable> {

    override fun accept(disposable: Disposable?) {
        // Fetched on each subscription rather than cached, so availability is checked at send
        // time.
        val firebaseMessaging = messaging.fcmServiceManager.getFirebaseMessaging()
        // With no Firebase instance, the message is only logged and dropped, and no error is
        // raised.
        if (firebaseMessaging == null) {
            GlobalLogger.debugWithTags(
                    tag = "Messaging",
                    system = "FCM",
                    message = "FcmMessaging is not available. Will not send the message",
                    "messageId" to message.messageId
            )
        } else {
            GlobalLogger.debugWithTags(
                    tag = "Messaging",
                    system = "FCM",
                    message = "Remote Message Sent",
                    "messageId" to message.messageId
            )
            // The log line is written before this call, so it appears even if send throws.
            firebaseMessaging.send(message)
        }
    }
}
