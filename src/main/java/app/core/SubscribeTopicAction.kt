package app.core

import app.core.util.log.glog

/**
 * Only logs the topic. It performs no subscription itself.
 */
class SubscribeTopicAction(private val topic: String) : () -> Unit {
    override fun invoke() {
        glog.debug("Debug", "Topic $topic subscribed")
    }
}
