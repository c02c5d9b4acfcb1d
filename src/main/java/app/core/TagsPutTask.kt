/*
 * Action that adds all given tags, null values included, to stored tags.
 */
package app.core

import io.reactivex.functions.Action

class TagsPutTask(
    val tagManager: TagManager,
    val tags: Map<String, String?>
) : Action {
    override fun run() {
        tagManager.storedTags.putAll(tags)
    }
}
