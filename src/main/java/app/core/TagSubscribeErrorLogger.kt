/*
 * Error consumer for tag subscription. It logs the failure together with the tags that were sent.
 */
package app.core

import app.log.core.GlobalLogger
import io.reactivex.functions.Consumer

class TagSubscribeErrorLogger(
    private val tags: Map<String, String?>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        GlobalLogger.error("Tag", "Subscribing to tags failed", t, "Tags" to tags)
    }
}
