package app.courier

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * CourierManager keys couriers by name and skips those whose status is UNAVAILABLE; one that also
 * implements UpstreamSender can send upstream.
 */
interface Courier {
    /**
     * The unique name of this courier
     */
    val name: String

    /**
     * Initialize the courier.
     */
    fun initialize()

    /**
     * Starts the ongoing tasks of the courier.
     */
    fun start()

    /**
     * The current registration state
     */
    val status: RegistrationState

    /**
     * The registration status of this courier.
     */
    val registrationStatus: Single<RegistrationState>

    /**
     * Observes the registration status
     */
    fun observeStatus(): Observable<RegistrationState>

    /**
     * Revokes the given token.
     */
    fun unregisterToken(token: String): Completable

    /**
     * Registers the given token.
     */
    fun registerToken(token: String): Completable

    /**
     * Fetches a token and emits it
     */
    fun fetchToken(context: Context): Single<String>

    /**
     * Returns some information for debug purposes.
     */
    val debugInfo: Single<Map<String, Any?>>

    /**
     * Returns some information regarding the availability of this courier.
     */
    val availabilityInfo: Single<Map<String, Any?>>
}
