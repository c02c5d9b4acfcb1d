package app.messaging.api

import co.pushe.plus.fcm.FcmCourier
import app.core.setup.SetupComponent
import app.fcm.FcmCommandHandler
import app.fcm.FcmComponent
import app.fcm.FcmDependencies
import app.fcm.GeofencingRequestBuilder
import app.fcm.GeofenceStorage
import app.messaging.geofence.GeofenceRemover

/**
 * Setup component exposing one getter per FCM and geofence object, including the shared
 * GeofenceRemover, FcmCourier and GeofenceStorage.
 */
interface GeofenceComponent : SetupComponent {
    fun getMessageFactory(): FcmComponent
    fun getGeofencingRequest(): GeofencingRequestBuilder
    fun getGeofenceListener(): FcmDependencies
    fun getGeofenceConfig(): FcmCommandHandler
    fun getGeofenceRemover(): GeofenceRemover
    fun getFcmCourier(): FcmCourier
    fun getGeofenceStorage(): GeofenceStorage
}
