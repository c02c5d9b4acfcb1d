/*
 * Base of events about one parcel, identified by its message id; FcmExceptionMessage adds the
 * failure's cause.
 */
package app.fcm

abstract class MessageEvent(val messageId: String)
