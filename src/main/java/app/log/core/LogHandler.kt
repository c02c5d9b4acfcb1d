/*
 * Base for log sinks: each subclass gives a name and handles entries. Two handlers are equal only
 * when they have the same class and the same name, so Logger's handler set keeps at most one
 * handler per class and name.
 */
package app.log.core

abstract class LogHandler {
    abstract val name: String
    abstract fun handle(entry: Logger.LogEntry?)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogHandler

        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
