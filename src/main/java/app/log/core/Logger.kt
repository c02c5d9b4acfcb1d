/*
 * Routes log entries through a tree of loggers to pluggable handlers. An entry passes the logger's
 * level filter. It then either goes to a snapshot of the handlers and on to the parent logger, or,
 * if it has an aggregation key, it waits on the aggregation scheduler until its key has been quiet
 * for its interval. At that point it is sent alone, or wrapped with the other entries of its key
 * in one AggregatedEntry. The convenience methods submit an entry at once, while the *Entry
 * builders are processed only when flush() is called.
 */
package app.log.core

import androidx.collection.ArraySet
import app.util.Duration
import app.util.rx.ObservableLogger
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The parent receives every entry this logger dispatches and applies its own filter. With the
 * default INFO filter, debug() and trace() entries are dropped.
 */
open class Logger(val parent: Logger? = null, var levelFilter: LogLevel = LogLevel.INFO) {
    /**
     * Holds one subject per aggregation key while that key's window is open. The entry is removed
     * when the window fires.
     */
    val debouncers: MutableMap<String, PublishSubject<Boolean>> = ConcurrentHashMap()
    /**
     * Entries collected for each open key, in arrival order.
     */
    val pendingLogs: MutableMap<String, MutableList<LogEntry>> = ConcurrentHashMap()
    /**
     * This scheduler runs the aggregation tasks and times each debounce window. It is read each
     * time a task or a debouncer is created.
     */
    var aggregationScheduler: Scheduler = Schedulers.computation()

    /**
     * ArraySet is not thread-safe. addHandler and dispatchToHandlers access it under this logger's
     * monitor.
     */
    val handlers: ArraySet<LogHandler> = ArraySet()

    /**
     * Returns false when an equal handler, meaning the same class and the same name, is already
     * registered.
     */
    @Synchronized()
    fun addHandler(handler: LogHandler): Boolean {
        return handlers.add(handler)
    }

    /**
     * The returned Disposable is ignored by processLog, so a scheduled task cannot be cancelled.
     */
    private fun aggregate(entry: LogEntry): Disposable {
        return aggregationScheduler.scheduleDirect(AggregateTask(entry))
    }

    private inner class AggregateTask(private val entry: LogEntry): Runnable {
        override fun run() {
            // This runs on the aggregation scheduler, not on the caller's thread.
            val key = entry.aggregationKey
            val aggregationInterval = entry.aggregationInterval
            // An entry with a key but no interval is dropped here, neither collected nor
            // dispatched.
            // The maps and lists are checked and changed under one lock, here and when a window
            // fires, so no entry of a key is lost between the two.
            if (key != null && aggregationInterval != null) synchronized(pendingLogs) {
                if (!pendingLogs.containsKey(key)) {
                    pendingLogs[key] = mutableListOf()
                }
                pendingLogs[key]?.add(entry)
                if (!debouncers.containsKey(key)) {
                    val debouncer = PublishSubject.create<Boolean>()
                    val observable = debouncer.debounce(
                        aggregationInterval, TimeUnit.MILLISECONDS,
                        aggregationScheduler
                    ).firstElement()
                    // Once no entry with this key arrived for the interval, dispatch what was collected
                    ObservableLogger.subscribe(observable) { synchronized(pendingLogs) {
                        try {
                            // The list exists at this point: it is created before the debouncer
                            // and removed only below, under the same lock.
                            val entries = pendingLogs[key]!!
                            if (entries.size < 2) {
                                // With a single entry, the original entry that opened the window
                                // is dispatched unchanged.
                                dispatchToHandlers(entry)
                            } else {
                                // The wrapper takes its message, tags, levels and throwable from
                                // the entry that opened the window. For example, with a 500 ms
                                // interval and entries at 0, 200 and 400 ms, the window fires near
                                // 900 ms with three logs and the first entry's message.
                                val aggregatedEntry = AggregatedEntry(
                                    entries,
                                    entry.message,
                                    entry.tags,
                                    entry.level,
                                    entry.throwable,
                                    entry.overrideLevel
                                )
                                // The callback can change the wrapper, for example through
                                // withMessage, before any handler sees it.
                                entry.aggregator?.invoke(aggregatedEntry)
                                dispatchToHandlers(aggregatedEntry)
                            }
                        } catch (e: Exception) {
                            // This error entry has no key, so it is dispatched at once instead of
                            // being aggregated.
                            log(
                                LogLevel.ERROR,
                                e.message ?: "",
                                e
                            )
                        }
                        // Removing both the debouncer and the list here means the next entry with
                        // this key opens a fresh window.
                        debouncer.onComplete()
                        debouncers.remove(key)
                        pendingLogs.remove(key)
                    } }
                    debouncers[key] = debouncer
                }
                // Each entry restarts the quiet period of its key.
                debouncers[key]?.onNext(true)
            }
        }
    }

    private fun dispatchToHandlers(entry: LogEntry) {
        // The level is checked again because a queued entry is dispatched later, and the filter
        // may have changed in the meantime.
        if (entry.level < levelFilter) return
        // Handlers are called on a copy taken under the lock, so a slow handler does not block
        // addHandler.
        for (handler in synchronized(this) { handlers.toList() }) {
            handler.handle(entry)
        }
        // The entry passed to the parent keeps its aggregation key, so a single entry is
        // aggregated again there. An AggregatedEntry has no key and is dispatched directly.
        parent?.processLog(entry)
    }

    // Entries with an aggregation key are collected first, all others go straight to the handlers
    private fun processLog(entry: LogEntry) {
        // The filter compares the entry's own level. The override level counts only in handlers
        // such as LogcatHandler.
        if (entry.level < levelFilter) return
        if (entry.aggregationKey != null) {
            aggregate(entry)
        } else {
            dispatchToHandlers(entry)
        }
    }

    /**
     * Wraps all entries of one window. Its timestamp is the time the wrapper was built, and its
     * aggregation key stays null.
     */
    inner class AggregatedEntry(
        val logs: List<LogEntry>,
        message: String?,
        tags: MutableSet<String>,
        level: LogLevel,
        throwable: Throwable?,
        overrideLevel: LogLevel?
    ): LogEntry(
        message, tags, level, throwable, overrideLevel
    ) {
        /**
         * This returns the entry unchanged, so an aggregated entry cannot be queued for
         * aggregation again.
         */
        override fun aggregate(
            key: String,
            duration: Long,
            timeUnits: TimeUnit,
            aggregator: (AggregatedEntry) -> Unit
        ): LogEntry {
            return this
        }

        override fun aggregate(
            key: String,
            time: Duration,
            aggregator: (AggregatedEntry) -> Unit
        ): LogEntry {
            return this
        }
    }

    /**
     * An inner class, so each entry is tied to the logger that created it, and flush() goes to
     * that logger.
     */
    open inner class LogEntry(
        var message: String? = "",
        val tags: MutableSet<String> = mutableSetOf(),
        level: LogLevel,
        var throwable: Throwable? = null,
        var overrideLevel: LogLevel? = null,
        var logData: Map<String, Any?> = mapOf()
    ) {
        var level: LogLevel = level
            private set
        /**
         * The timestamp is set when the entry is constructed, not when it is flushed.
         */
        val timestamp: Date = Calendar.getInstance().time
        var flushed = false
        var forced = false
        var label: String? = null
        var aggregationKey: String? = null
        var aggregationInterval: Long? = null
        var aggregator: ((AggregatedEntry) -> Unit)? = null

        open fun aggregate(
            key: String, duration: Long, timeUnits: TimeUnit,
            aggregator: (AggregatedEntry) -> Unit
        ): LogEntry {
            aggregationKey = key
            // For example, a duration of 2 with SECONDS gives an interval of 2000 ms.
            aggregationInterval = timeUnits.toMillis(duration)
            this.aggregator = aggregator
            return this
        }

        open fun aggregate(
            key: String, time: Duration,
            aggregator: (AggregatedEntry) -> Unit
        ): LogEntry {
            aggregationKey = key
            aggregationInterval = time.toMillis()
            this.aggregator = aggregator
            return this
        }

        /**
         * Each call sends the entry through processLog again.
         */
        fun flush() {
            this@Logger.processLog(this)
        }

        open fun withMessage(value: String): LogEntry {
            this.message = value
            return this
        }

        fun force(): LogEntry {
            forced = true
            return this
        }

        /**
         * A level set here is what the logger filters compare against.
         */
        fun setLevel(logLevel: LogLevel): LogEntry {
            this.level = logLevel
            return this
        }

        fun withOverrideLevel(logLevel: LogLevel): LogEntry {
            this.overrideLevel = logLevel
            return this
        }

        /**
         * When the data map is not a MutableMap, it is replaced by a mutable copy before the key
         * is set. A repeated key overwrites the earlier value.
         */
        open fun putData(key: String, value: Any?): LogEntry {
            logData.let {
                if (it !is MutableMap) {
                    logData = it.toMutableMap()
                }
            }
            (logData as MutableMap<String, Any?>)[key] = value
            return this
        }

        fun withThrowable(value: Throwable): LogEntry {
            this.throwable = value
            return this
        }

        /**
         * Tags form a set, so duplicates collapse into one.
         */
        fun addTags(vararg values: String): LogEntry {
            this.tags.addAll(values)
            return this
        }
    }

    /**
     * The builders are not logged until flush() is called on the returned entry.
     */
    fun debugEntry() = LogEntry(level = LogLevel.DEBUG)

    fun errorEntry() = LogEntry(level = LogLevel.ERROR)

    fun infoEntry() = LogEntry(level = LogLevel.INFO)

    fun warnEntry() = LogEntry(level = LogLevel.WARN)

    /**
     * If both tags are equal, the set holds one tag. When data pairs repeat a key, the last value
     * wins.
     */
    fun traceWithTags(firstTag: String, secondTag: String, message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(firstTag, secondTag),
                level = LogLevel.TRACE,
                logData = data.toMap()
            )
        )
    }

    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.TRACE,
                logData = data.toMap()
            )
        )
    }

    /**
     * Used for failures during aggregation. The entry has no tags.
     */
    private fun log(level: LogLevel, message: String, throwable: Throwable?) {
        processLog(
            LogEntry(
                message = message,
                level = level,
                throwable = throwable
            )
        )
    }

    fun debugWithTags(tag: String, system: String,
            message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag, system),
                level = LogLevel.DEBUG,
                logData = data.toMap()
            )
        )
    }

    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.DEBUG,
                logData = data.toMap()
            )
        )
    }

    fun errorWithTags(firstTag: String, secondTag: String, message: String,
            throwable: Throwable?, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(firstTag, secondTag),
                level = LogLevel.ERROR,
                throwable = throwable,
                logData = data.toMap()
            )
        )
    }

    fun errorWithTags(firstTag: String, secondTag: String, message: String,
                      vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(firstTag, secondTag),
                level = LogLevel.ERROR,
                logData = data.toMap()
            )
        )
    }

    fun error(
        tag: String,
        message: String,
        throwable: Throwable?,
        vararg data: Pair<String, Any?>
    ) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.ERROR,
                throwable = throwable,
                logData = data.toMap()
            )
        )
    }

    fun error(
        tag: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.ERROR,
                logData = data.toMap()
            )
        )
    }

    /**
     * Without a message, the entry keeps the constructor's default of an empty string.
     */
    fun error(
        tag: String,
        throwable: Throwable?,
        vararg data: Pair<String, Any?>
    ) {
        processLog(
            LogEntry(
                tags = mutableSetOf(tag),
                level = LogLevel.ERROR,
                throwable = throwable,
                logData = data.toMap()
            )
        )
    }

    fun infoWithTags(firstTag: String, secondTag: String,
            message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(firstTag, secondTag),
                level = LogLevel.INFO,
                logData = data.toMap()
            )
        )
    }

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.INFO,
                logData = data.toMap()
            )
        )
    }

    fun warnWithTags(firstTag: String, secondTag: String,
            message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(firstTag, secondTag),
                level = LogLevel.WARN,
                throwable = throwable,
                logData = data.toMap()
            )
        )
    }

    fun warnWithTags(firstTag: String, secondTag: String,
                     message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(firstTag, secondTag),
                level = LogLevel.WARN,
                logData = data.toMap()
            )
        )
    }

    fun warn(
        tag: String,
        message: String,
        throwable: Throwable?,
        vararg data: Pair<String, Any?>
    ) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.WARN,
                throwable = throwable,
                logData = data.toMap()
            )
        )
    }

    fun warn(
        tag: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.WARN,
                logData = data.toMap()
            )
        )
    }

    /**
     * Like the other throwable-only overloads, this leaves the message at its empty default.
     */
    fun warn(
        tag: String,
        throwable: Throwable?,
        vararg data: Pair<String, Any?>
    ) {
        processLog(
            LogEntry(
                tags = mutableSetOf(tag),
                level = LogLevel.WARN,
                throwable = throwable,
                logData = data.toMap()
            )
        )
    }

    fun wtf(tag: String, message: String, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.WTF,
                logData = data.toMap()
            )
        )
    }

    /**
     * The message stays at its empty default, so LogcatHandler logs an empty message with the
     * throwable.
     */
    fun wtf(tag: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        processLog(
            LogEntry(
                tags = mutableSetOf(tag),
                level = LogLevel.WTF,
                throwable = throwable,
                logData = data.toMap()
            )
        )
    }
}
