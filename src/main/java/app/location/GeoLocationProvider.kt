/*
 * Collects latitude and longitude from the core component's geo utilities as a map, optionally
 * nested under a location key.
 */
package app.location

import android.location.Location
import app.core.CoreComponent
import app.core.setup.ComponentLocator
import app.courier.LocationProvider
import app.util.DurationFactory
import co.pushe.plus.internal.ComponentNotAvailableException
import io.reactivex.Single

internal class GeoLocationProvider(private val isNested: Boolean) : LocationProvider() {

    /**
     * Emitted when no location arrives; matching it below yields an empty map.
     */
    private val lastLocation = Location("")

    @Throws(ComponentNotAvailableException::class)
    override fun collect(): Single<Map<String, Any>> {
        // Throws at once, before any Single exists, if the core component is missing.
        val core = ComponentLocator.getComponent(CoreComponent::class.java) ?: throw ComponentNotAvailableException("core")
        return core.geoUtils()
                .getLocation(DurationFactory.seconds(10L))
                .toSingle(lastLocation)
                .map { location ->
            if (location == lastLocation) {
                emptyMap()
            } else {
                val locationDataMap = mapOf("lat" to location.latitude, "long" to location.longitude)
                // Nested gives, for example, {location: {lat: 35.7, long: 51.4}}; otherwise lat
                // and long are top-level keys.
                if (isNested) mapOf("location" to locationDataMap)
                else locationDataMap
            }
        }
    }
}
