// Stands in for the push SDK's co.pushe.plus.fcm.FcmCourier: the courier over Firebase Cloud
// Messaging. Its registration state follows the FCM token (FcmTokenStore); it sends parcels
// upstream as RemoteMessages whose data holds each parcel field's JSON, and hears how they ended
// through the app's FcmService.
package co.pushe.plus.fcm

import android.content.Context
import app.courier.Courier
import app.courier.RegistrationState
import app.courier.UpstreamParcel
import app.courier.UpstreamSender
import app.fcm.ErrorRethrowConsumer
import app.fcm.FcmDependencies
import app.fcm.MessageIdPredicate
import app.fcm.SendMessageConsumer
import app.util.rx.ObservableLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class FcmCourier(private val dependencies: FcmDependencies) : Courier, UpstreamSender {
    private val tokenStore get() = dependencies.tokenStore
    private val messaging get() = dependencies.messaging

    override val name = "fcm"
    override val tag = "fcm"

    /** Its rank among outbound couriers; FCM is the only one here. */
    override val priority = 1

    /** The largest parcel FCM takes upstream, in characters; stored as upstream_max_parcel_size. */
    override val maxMessageSize = 4000

    override fun initialize() {
        if (messaging.fcmServiceManager.getFirebaseMessaging() == null) tokenStore.setState(RegistrationState.UNAVAILABLE)
    }

    override fun start() {
        ObservableLogger.subscribeLoggingErrors(tokenStore.refreshToken(), "FCM")
    }

    override val status: RegistrationState get() = tokenStore.state

    override val registrationStatus: Single<RegistrationState>
        get() = tokenStore.refreshToken().toSingle { tokenStore.state }

    override fun observeStatus(): Observable<RegistrationState> = tokenStore.states

    /** The server has [token] no more: it has to be registered again. */
    override fun unregisterToken(token: String): Completable = Completable.fromAction {
        if (token == tokenStore.token) tokenStore.setState(RegistrationState.NEW_REGISTRATION)
    }

    /** The server has [token] now. */
    override fun registerToken(token: String): Completable = Completable.fromAction {
        if (token == tokenStore.token) tokenStore.setState(RegistrationState.REGISTRATION_SYNCED)
    }

    override fun fetchToken(context: Context): Single<String> = Single.fromCallable { firebase().token }

    override val debugInfo: Single<Map<String, Any?>>
        get() = Single.fromCallable { mapOf("token" to tokenStore.token, "state" to status.name) }

    override val availabilityInfo: Single<Map<String, Any?>>
        get() = Single.fromCallable { mapOf("fcm_token" to tokenStore.token) }

    /** Completes once FCM says the parcel was sent, fails with the reason it gives. */
    override fun send(parcel: UpstreamParcel): Completable {
        @Suppress("UNCHECKED_CAST")
        val fields = messaging.parcelAdapter.toJsonValue(parcel) as Map<String, Any?>
        val message = RemoteMessage.Builder("server")
                .setMessageId(parcel.parcelId)
                .setData(fields.mapValues { messaging.anyAdapter.toJson(it.value) })
                .build()
        return messaging.messageEvents
                .filter(MessageIdPredicate(message))
                .take(1)
                .doOnNext(ErrorRethrowConsumer)
                .ignoreElements()
                .doOnSubscribe(SendMessageConsumer(messaging, message))
    }

    fun subscribeToTopic(topic: String): Completable = Completable.fromAction { firebase().subscribeToTopic(topic) }

    private fun firebase(): FirebaseMessaging =
            messaging.fcmServiceManager.getFirebaseMessaging() ?: throw FirebaseNotInitializedException("FCM is not available")
}
