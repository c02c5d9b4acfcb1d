package app.courier

import io.reactivex.Single

/** A part of the SDK that adds fields to a message while it is prepared for sending. */
interface AppComponent {
    fun loadExtras(): Single<Map<String, Any>>
}
