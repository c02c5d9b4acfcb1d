/*
 * Routes the errors of RxJava subscriptions to GlobalLogger. Every subscribe here passes an error
 * callback, so a failure becomes an error entry with the given tags instead of reaching RxJava's
 * global handler. The extension functions at the end delegate to this object; observe and
 * fireAndForget only run a source for its side effects.
 */
package app.util.rx

import app.log.core.GlobalLogger
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes to Rx sources so that their errors end in the SDK log instead of RxJava's
 * global error handler.
 */
object ObservableLogger {
    private fun logError(tags: Array<out String>, error: Throwable) {
        GlobalLogger.errorEntry().apply {
            addTags(*tags)
            // Falls back to a fixed text when the throwable carries no message.
            withMessage(error.message ?: "Unhandled error in Rx subscription")
            withThrowable(error)
            flush()
        }
    }

    /**
     * Logs without tags; an empty Maybe completes without calling onSuccess.
     */
    fun <T> subscribe(maybe: Maybe<T>, onSuccess: (T) -> Unit): Disposable =
        maybe.subscribe({ onSuccess(it) }, { logError(emptyArray(), it) })

    fun <T> subscribe(observable: Observable<T>, tags: Array<out String>, onNext: (T) -> Unit): Disposable =
        observable.subscribe({ onNext(it) }, { logError(tags, it) })

    fun subscribeLoggingErrors(completable: Completable, vararg tags: String): Disposable =
        completable.subscribe({}, { logError(tags, it) })

    /**
     * The success value is dropped; only an error is acted on.
     */
    fun <T> subscribeLoggingErrors(single: Single<T>, vararg tags: String): Disposable =
        single.subscribe({}, { logError(tags, it) })
}

fun <T> Observable<T>.mySubscribe(onNext: (T) -> Unit): Disposable =
    ObservableLogger.subscribe(this, emptyArray(), onNext)

fun <T> Observable<T>.subscribeLogged(tags: Array<String>, onNext: (T) -> Unit): Disposable =
    ObservableLogger.subscribe(this, tags, onNext)

/** Subscribes only to run the source; errors are logged under [tags]. */
fun <T> Observable<T>.observe(vararg tags: String): Disposable =
    ObservableLogger.subscribe(this, tags) {}

fun Completable.fireAndForget(vararg tags: String): Disposable =
    ObservableLogger.subscribeLoggingErrors(this, *tags)
