/*
 * Callable that sends a tag subscription message with the given tags through the tag manager's
 * post office. It returns Unit.
 */
package app.core

import co.pushe.plus.messages.upstream.TagSubscriptionMessage
import java.util.concurrent.Callable

class TagSubscribeTask(
    val tagManager: TagManager,
    val tags: Map<String, String?>
) : Callable<Any> {
    override fun call(): Any {
        tagManager.postOffice.sendMessage(TagSubscriptionMessage(tags))
        return Unit
    }
}
