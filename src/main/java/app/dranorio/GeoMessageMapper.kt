/*
 * Maps each GeofenceProvider to whatever its observeStatus call returns.
 */
package app.dranorio

import app.courier.GeofenceProvider
import io.reactivex.functions.Function

object GeoMessageMapper : Function<GeofenceProvider, Any?> {
    override fun apply(geo: GeofenceProvider) = geo.observeStatus()
}
