package app.core

import app.courier.Courier
import io.reactivex.Observable
import io.reactivex.functions.Function

object CourierUpdateMapper : Function<Courier, Observable<Map<String, Any>>> {
    override fun apply(it: Courier): Observable<Map<String, Any>> {
        // Each availability update re-initializes the courier before it is passed downstream.
        return it.availabilityInfo
                .doOnNext(CourierUpdateConsumer(it))
    }
}
