/*
 * Bridges Firebase messaging callbacks into the SDK. Incoming data goes to the post office, while
 * new tokens and send results go to actions built from the registered FCM dependencies.
 */
package app.fcm

import app.core.setup.ComponentLocator
import app.courier.PostOffice
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** The app's Firebase messaging service: downstream parcels, new tokens, and how upstream sends ended. */
class FcmService : FirebaseMessagingService() {
    /**
     * Looked up on each access, so callbacks that arrive before registration are ignored.
     */
    private val dependencies get() = ComponentLocator.getComponent(FcmDependencies::class.java)

    override fun onMessageReceived(message: RemoteMessage) {
        // The data map is passed as is. Without a registered post office the message is dropped.
        ComponentLocator.getComponent(PostOffice::class.java)?.receiveParcel(message.data)
    }

    override fun onNewToken(token: String) {
        dependencies?.let { TokenUpdateAction(it)() }
    }

    override fun onMessageSent(messageId: String) {
        dependencies?.let { ParcelSendAction(it, messageId)() }
    }

    override fun onSendError(messageId: String, exception: Exception) {
        dependencies?.let { SendFailureAction(it, messageId, exception)() }
    }
}
