package app.fcm

import app.log.core.GlobalLogger
import app.util.rx.ObservableLogger
import co.pushe.plus.messages.downstream.GeofenceMessage

/**
 * Adds the geofence of each geofence message that comes down.
 */
class GeofenceMessageHandler(private val storage: GeofenceStorage) : (GeofenceMessage) -> Unit {
    override fun invoke(message: GeofenceMessage) {
        GlobalLogger.info("Geofence", "Geofence message received", "Id" to message.id)
        ObservableLogger.subscribeLoggingErrors(storage.addGeofence(message), "Geofence")
    }
}
