package app.courier

import android.location.Location
import app.util.Duration
import co.pushe.plus.messages.downstream.GeofenceMessage
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Adds and removes geofences and provides location updates.
 */
interface GeofenceProvider {
    /**
     * Uniquely identifies this provider.
     */
    fun getName(): String

    /**
     * Enable the location provider.
     */
    fun enable(): Single<Boolean>

    /**
     * Adds a geofence.
     */
    fun addGeofence(geofence: GeofenceMessage): Single<Boolean>

    /**
     * Removes a geofence.
     */
    fun removeGeofence(id: String): Single<Boolean>

    /**
     * Status is reported as plain strings, unlike Courier, which reports RegistrationState values.
     */
    fun observeStatus(): Observable<String>

    fun configure(locationConfigure: Duration)

    fun trackLocation(trackingDuration: Duration): Maybe<Location>

    fun getLastLocation(): Maybe<Location>
}
