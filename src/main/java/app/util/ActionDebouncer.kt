/*
 * Runs a callback once a burst of calls with the same string key goes quiet. Each key gets a
 * PublishSubject whose debounced stream fires the callback and then removes the key, so a later
 * call builds a fresh subject. collect also keeps a list of the values passed for each key and
 * hands the whole list over in one batch.
 */
package app.util

import app.threading.cpuThread
import app.threading.runOnBackground
import app.util.rx.mySubscribe
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

private val subjects = mutableMapOf<String, PublishSubject<Boolean>>()
private val values = mutableMapOf<String, MutableList<Any?>>()

/**
 * Runs [func] once no further call with the same [key] has arrived within the timeout.
 */
fun debounce(
        key: String,
        timeout: Long,
        timeUnit: TimeUnit,
        func: () -> Unit
) {
    runOnBackground {
        // Only the first call for a key builds the subject, and later calls reuse it. Each
        // emission restarts the window, so with a 300 ms timeout, calls at 0, 100 and 200 ms fire
        // once at about 500 ms.
        if (!subjects.containsKey(key)) {
            val subject = PublishSubject.create<Boolean>()
            subjects[key] = subject
            val observer = subject
                    .debounce(timeout, timeUnit, cpuThread())
            observer.mySubscribe {
                func()
                // The key is removed before completing, so the next call makes a new subject
                // instead of emitting into a completed one.
                subjects.remove(key)
                subject.onComplete()
            }
        }
        subjects[key]?.onNext(true)
    }
}

fun debounce(
        key: String,
        time: Duration,
        func: () -> Unit
) {
    debounce(key, time.toMillis(), TimeUnit.MILLISECONDS, func)
}

/**
 * Gathers the values passed with the same [key] and hands them to [func] as one list
 * once no further value has arrived within the timeout.
 */
fun <T> collect(
        key: String,
        e: T,
        timeout: Long,
        timeUnit: TimeUnit,
        func: (List<T>) -> Unit
) {
    runOnBackground {
        if (!subjects.containsKey(key)) {
            val subject = PublishSubject.create<Boolean>()
            subjects[key] = subject
            values[key] = mutableListOf()
            val observer = subject
                    .debounce(timeout, timeUnit, cpuThread())
            observer.mySubscribe {
                @Suppress("UNCHECKED_CAST")
                func(values[key] as MutableList<T>? ?: mutableListOf())
                subjects.remove(key)
                values.remove(key)
                subject.onComplete()
            }
        }
        subjects[key]?.onNext(true)
        values[key]?.add(e)
    }
}

fun <T> collect(
        key: String,
        o: T,
        time: Duration,
        func: (List<T>) -> Unit
) {
    collect(key, o, time.toMillis(), TimeUnit.MILLISECONDS, func)
}
