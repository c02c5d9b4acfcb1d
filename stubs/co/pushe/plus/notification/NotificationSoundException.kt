// Stands in for the push SDK's co.pushe.plus.notification.NotificationSoundException: a
// notification's sound could not be played.
package co.pushe.plus.notification

class NotificationSoundException(message: String, cause: Throwable?) : Exception(message, cause)
