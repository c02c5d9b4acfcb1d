package app.core

import app.core.setup.ComponentLocator
import app.courier.PostOffice
import app.location.GeoUtils
import app.location.NetworkUtils
import app.sdk.internal.analytics.tracking.SessionTracker
import co.pushe.plus.internal.ComponentNotAvailableException

/**
 * The core objects other modules reach through the component registry; built by
 * CoreComponentFactory.
 */
class CoreComponent(val postOffice: PostOffice, val sessionTracker: SessionTracker) {
    /** The geofence module's location and network helpers, registered at its start. */
    fun geoUtils(): GeoUtils = ComponentLocator.getComponent(GeoUtils::class.java) ?: throw ComponentNotAvailableException("geoUtils")

    fun networkInfo(): NetworkUtils = ComponentLocator.getComponent(NetworkUtils::class.java) ?: throw ComponentNotAvailableException("networkInfo")
}
