// Stands in for the push SDK's co.pushe.plus.fcm.FcmParcelTooBigException: FCM refused a parcel as
// larger than it carries (SendException error code 2).
package co.pushe.plus.fcm

class FcmParcelTooBigException(message: String, cause: Throwable?) : Exception(message, cause)
