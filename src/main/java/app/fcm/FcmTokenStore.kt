package app.fcm

import android.content.Context
import app.courier.RegistrationState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable

/** The FCM token and how far its registration has come, kept in the SDK's preferences. */
class FcmTokenStore(context: Context, private val fcmServiceManager: FcmServiceManager) {
    private val prefs = context.getSharedPreferences("pushe_store", Context.MODE_PRIVATE)

    val token: String? get() = prefs.getString("fcm_token", null)

    val states: BehaviorRelay<RegistrationState> = BehaviorRelay.createDefault(
            RegistrationState.valueOf(prefs.getString("fcm_token_state", null) ?: RegistrationState.NOT_REGISTERED.name))

    val state: RegistrationState get() = states.value!!

    fun setState(state: RegistrationState) {
        prefs.edit().putString("fcm_token_state", state.name).apply()
        states.accept(state)
    }

    /** Fetches the token; a new one has to be registered again. */
    fun refreshToken(): Completable = Completable.fromAction {
        val newToken = fcmServiceManager.getFirebaseMessaging()?.token
        if (newToken == null) setState(RegistrationState.UNAVAILABLE)
        else if (newToken != token || state == RegistrationState.UNAVAILABLE) {
            prefs.edit().putString("fcm_token", newToken).apply()
            setState(RegistrationState.NEW_REGISTRATION)
        }
    }
}
