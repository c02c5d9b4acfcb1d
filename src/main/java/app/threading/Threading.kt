package app.threading

import app.di.storage.SchedulerStorage
import io.reactivex.Scheduler

/** The SDK's single computation thread. */
fun cpuThread(): Scheduler = SchedulerStorage.computationScheduler

/** Runs [block] on the computation thread, one task at a time in submission order. */
fun runOnBackground(block: () -> Unit) {
    cpuThread().scheduleDirect(block)
}

/** Hands listener callbacks to the app's main thread. */
fun runOnCallbackThread(block: () -> Any) {
    SchedulerStorage.uiScheduler().scheduleDirect { block() }
}
