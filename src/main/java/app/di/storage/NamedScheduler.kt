/*
 * Scheduler that wraps every worker of another scheduler in a NamedWorker carrying this name.
 */
package app.di.storage

import io.reactivex.Scheduler

class NamedScheduler(val name: String, private val scheduler: Scheduler) : Scheduler() {
    override fun createWorker(): Scheduler.Worker = NamedWorker(name, scheduler.createWorker())
}
