/*
 * Maps a courier to its availability-info Single, so that the courier is initialized only after
 * that info is fetched successfully.
 */
package app.core

import app.courier.Courier
import io.reactivex.Single
import io.reactivex.functions.Function

object CourierUpdateMapper : Function<Courier, Single<Map<String, Any?>>> {
    override fun apply(courier: Courier): Single<Map<String, Any?>> {
        return courier.availabilityInfo
                .doOnSuccess(CourierUpdateConsumer(courier))
    }
}
