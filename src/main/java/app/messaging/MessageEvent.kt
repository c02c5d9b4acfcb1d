package app.messaging

/** What happens to a message in the post office's store. */
sealed class MessageEvent {
    class Removed(val messageId: String) : MessageEvent()
}
