package app.core

import app.log.core.GlobalLogger as glog

/**
 * Only logs the topic. It performs no subscription itself.
 */
class SubscribeTopicAction(private val topic: String) : () -> Unit {
    override fun invoke() {
        glog.debug("Debug", "Topic $topic subscribed")
    }
}
