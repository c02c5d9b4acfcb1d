/*
 * Action that logs at info level that the given tags were subscribed.
 */
package app.core

import app.log.core.GlobalLogger
import io.reactivex.functions.Action

class TagSubscribeSuccessLogger(
    private val tags: Map<String, String?>
) : Action {
    override fun run() {
        GlobalLogger.info("Tag", "Successfully subscribed to tags $tags")
    }
}
