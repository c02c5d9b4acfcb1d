package app.core

import app.log.core.GlobalLogger

/**
 * Only logs; it changes no topic subscription state.
 */
class TopicSubscribeLogger(private val topic: String) : () -> Unit {
    /**
     * Logs a debugging message that the topic has been subscribed
     */
    override fun invoke() {
        GlobalLogger.debug("Debug", "Topic $topic subscribed")
    }
}
