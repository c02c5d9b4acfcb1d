/*
 * Worker that passes tasks to another worker but wraps each one so that its failures are logged
 * instead of escaping.
 */
package app.di.storage

import app.log.core.GlobalLogger
import co.pushe.plus.utils.PusheUnhandledException
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NamedWorker(val name: String, private val worker: Scheduler.Worker) : Scheduler.Worker() {
    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        return worker.schedule({
            try {
                run.run()
            } catch (e: Throwable) {
                GlobalLogger.wtf("Unhandled error occurred in Pushe $name", PusheUnhandledException(e))
            }
        }, delay, unit)
    }

    override fun dispose() = worker.dispose()
    override fun isDisposed(): Boolean = worker.isDisposed
}
