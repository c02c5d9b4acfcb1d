/*
 * Extends SetupComponent with accessors for the geofencing and FCM objects, including the parcel
 * sender, request builder, message handler, remover, courier and storage.
 */
package app.messaging.api

import co.pushe.plus.fcm.FcmCourier
import app.core.setup.SetupComponent
import app.fcm.GeofenceMessageHandler
import app.fcm.LocalParcelSender
import app.fcm.FcmDependencies
import app.fcm.GeofencingRequestBuilder
import app.fcm.GeofenceStorage
import app.messaging.geofence.GeofenceRemover

interface GeofenceComponent : SetupComponent {
    fun getParcelSender(): LocalParcelSender
    fun getGeofencingRequest(): GeofencingRequestBuilder
    fun getFcmDependencies(): FcmDependencies
    fun getGeofenceMessageHandler(): GeofenceMessageHandler
    fun getGeofenceRemover(): GeofenceRemover
    fun getFcmCourier(): FcmCourier
    fun getGeofenceStorage(): GeofenceStorage
}
