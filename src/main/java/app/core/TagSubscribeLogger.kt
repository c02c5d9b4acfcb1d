/*
 * Consumer that logs the tags being subscribed. It ignores the Disposable it receives.
 */
package app.core

import app.log.core.GlobalLogger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class TagSubscribeLogger(
    private val tags: Map<String, String?>
) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        GlobalLogger.debug("Tag", "Subscribing to tags $tags")
    }
}
