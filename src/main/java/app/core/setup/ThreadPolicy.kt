package app.core.setup

import app.di.storage.SchedulerStorage
import io.reactivex.Scheduler

/** The schedulers the SDK's Rx chains run on; all hand on to SchedulerStorage. */
object ThreadPolicy {
    fun scheduler(): Scheduler = SchedulerStorage.computationScheduler

    fun cpuThread(): Scheduler = SchedulerStorage.computationScheduler
}

fun cpuThread(): Scheduler = SchedulerStorage.computationScheduler
