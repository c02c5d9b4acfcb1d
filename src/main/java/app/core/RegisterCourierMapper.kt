/*
 * Turns the map of courier details gathered for registration into a registration message and sends
 * it at once.
 */
package app.core

import app.courier.SendPriority
import co.pushe.plus.messages.upstream.RegistrationMessage
import io.reactivex.Single
import io.reactivex.functions.Function

/** Sends the registration, with the couriers' gathered details, to the server. */
class RegisterCourierMapper(private val manager: RegistrationManager) : Function<MutableMap<Any, Any>, Single<RegistrationMessage>> {
    override fun apply(couriers: MutableMap<Any, Any>): Single<RegistrationMessage> = Single.fromCallable {
        // Keys become strings through toString, so keys that print alike collapse to one entry.
        // The message is built and sent only when the Single is subscribed.
        RegistrationMessage(manager.deviceId.id, couriers.mapKeys { it.key.toString() })
                .also { manager.postOffice.sendMessage(it, SendPriority.IMMEDIATE) }
    }
}
