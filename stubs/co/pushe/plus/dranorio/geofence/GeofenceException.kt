// Stands in for the push SDK's co.pushe.plus.dranorio.geofence.GeofenceException: a geofence
// event could not be handled, with the geofence's id when known.
package co.pushe.plus.dranorio.geofence

class GeofenceException(message: String, cause: Throwable?, val geofenceId: String?) : Exception(message, cause)
