/*
 * Maps one geofence message onto a Play services request holding just that geofence.
 * GeofenceStorage builds one each time it adds or re-adds a geofence.
 */
package app.fcm

import app.util.SystemClock
import co.pushe.plus.messages.downstream.GeofenceMessage
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest

/**
 * Builds the Play services request that adds a geofence message's region.
 */
class GeofencingRequestBuilder {
    fun build(message: GeofenceMessage): GeofencingRequest {
        // Play services takes a duration, so an absolute expiry becomes time left: a message
        // expiring 60000 ms from now gives 60000. A message with no expiration date never expires.
        val geofence = Geofence.Builder()
            .setRequestId(message.id)
            .setCircularRegion(message.lat, message.long, message.radius)
            .setExpirationDuration(message.expirationDate?.let { it - SystemClock.currentTimeMillis() }
                ?: Geofence.NEVER_EXPIRE)
            .setTransitionTypes(message.trigger)
            .setLoiteringDelay(message.dwellTime?.toInt() ?: 0)
            .build()
        return GeofencingRequest.Builder().addGeofence(geofence).build()
    }
}
