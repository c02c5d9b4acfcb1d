/*
 * Wraps a message id in a MessageEvent and adds no members.
 */
package app.fcm

class IdMessage(messageId: String) : MessageEvent(messageId) {}
