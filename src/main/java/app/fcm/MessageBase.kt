package app.fcm

/**
 * Base for FCM messages; subclasses pass only their id to messageId.
 */
abstract class MessageBase(val messageId: String)

/** The FCM messaging events (IdMessage, FcmExceptionMessage) under the name their users give them. */
typealias MessageEvent = MessageBase
