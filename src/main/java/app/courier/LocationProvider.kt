/*
 * Base for sources that emit collected device data as one map.
 */
package app.courier

import co.pushe.plus.internal.ComponentNotAvailableException
import io.reactivex.Single

abstract class LocationProvider {
    @Throws(ComponentNotAvailableException::class)
    abstract fun collect(): Single<Map<String, Any>>
}
