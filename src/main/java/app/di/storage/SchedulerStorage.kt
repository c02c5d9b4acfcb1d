/*
 * Holds shared schedulers, each wrapped in a NamedScheduler so that task failures are logged with
 * the scheduler's name.
 */
package app.di.storage

import app.util.rx.RxAndroid
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SchedulerStorage {
    /**
     * One thread, so computation tasks run one at a time, in order.
     */
    val cpuExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    // Schedulers
    val computationScheduler: Scheduler =
        NamedScheduler("computation thread", Schedulers.from(cpuExecutor))

    val ioScheduler: Scheduler =
        NamedScheduler("io thread", Schedulers.from(Executors.newFixedThreadPool(2)))

    /**
     * Builds a new wrapper over the main thread on each call.
     */
    fun uiScheduler(): Scheduler = NamedScheduler("ui thread", RxAndroid.mainThread())
}
