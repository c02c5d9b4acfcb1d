package app.core.setup.tasks

/** Builds the data a task is scheduled with. */
object TaskDataBuilder {
    fun build(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)
}
