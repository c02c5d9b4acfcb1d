// Stands in for the push SDK's co.pushe.plus.fcm.geofence.GeofenceException: adding or removing a
// geofence through Play services failed.
package co.pushe.plus.fcm.geofence

class GeofenceException(message: String, cause: Throwable?) : Exception(message, cause)
