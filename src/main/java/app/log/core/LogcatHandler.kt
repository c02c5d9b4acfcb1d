/*
 * Writes log entries to Android's Logcat. The entry's override level is used if it is set, and its
 * plain level otherwise, both to filter the entry and to choose the Log call. The tag is either
 * the fixed tag alone or the fixed tag followed by the entry's tags. The entry's data can be
 * appended to the message.
 */
package app.log.core

import android.util.Log

class LogcatHandler(
    private val logTag: String,
    private val level: LogLevel?,
    private val includeData: Boolean,
    private val includeTags: Boolean
) : LogHandler() {

    override val name: String
        get() = handlerName

    private val handlerName = "LOGCAT"

    override fun handle(entry: Logger.LogEntry?) {
        if (entry == null) return
        val handlerLevel = level
        // A null handler level turns this handler off. Otherwise entries below the handler level
        // are skipped: with WARN, an INFO entry returns here and an ERROR entry is written.
        if (handlerLevel == null || handlerLevel > (entry.overrideLevel ?: entry.level)) return
        val effectiveLevel = entry.overrideLevel ?: entry.level
        var tag = if (!includeTags) {
            logTag
        } else {
            "$logTag ${entry.tags.joinToString(" , ")}"
        }
        // Tags longer than 23 characters keep only their first 23 characters.
        if (tag.length > 23) {
            tag = tag.substring(0, 23)
        }
        // A null message becomes empty, so an entry that has only a throwable logs an empty
        // message plus the stack trace.
        var message = entry.message ?: ""
        val throwable = entry.throwable
        if (includeData) {
            // The data map is appended in its toString form after two spaces, for example "failed
            // {code=500}".
            message += "  ${entry.logData}"
        }
        if (throwable == null) {
            when (effectiveLevel) {
                LogLevel.DEBUG -> Log.d(tag, message)
                LogLevel.ERROR -> Log.e(tag, message)
                LogLevel.INFO -> Log.i(tag, message)
                LogLevel.TRACE -> Log.v(tag, message)
                LogLevel.WARN -> Log.w(tag, message)
                LogLevel.WTF -> Log.wtf(tag, message)
            }
        } else {
            when (effectiveLevel) {
                LogLevel.DEBUG -> Log.d(tag, message, throwable)
                LogLevel.ERROR -> Log.e(tag, message, throwable)
                LogLevel.INFO -> Log.i(tag, message, throwable)
                LogLevel.TRACE -> Log.v(tag, message, throwable)
                LogLevel.WARN -> Log.w(tag, message, throwable)
                LogLevel.WTF -> if (message == null) {
                    Log.wtf(tag, throwable)
                } else {
                    Log.wtf(tag, message, throwable)
                }
            }
        }
    }
}
