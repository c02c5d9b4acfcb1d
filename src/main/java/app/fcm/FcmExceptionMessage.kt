package app.fcm

/** A parcel FCM failed to send, with the reason. */
class FcmExceptionMessage(messageId: String, val cause: Exception) : MessageEvent(messageId)
