package app.sdk.internal.setup.scheduler

import app.log.core.GlobalLogger
import app.threading.cpuThread
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * A piece of background work: [taskId] names it, [perform] does it with the data it was
 * scheduled with.
 */
interface PusheTask {
    val taskId: String
    fun perform(data: Map<String, Any?>): Completable
}

/**
 * Runs SDK tasks on the cpu thread.
 */
class TaskScheduler {
    /** Schedules [task]; its failure is logged, never thrown to the caller. */
    fun registerTaskSilent(task: PusheTask, data: Map<String, Any?>? = null): Disposable {
        GlobalLogger.trace("Task", "Task scheduled", "Id" to task.taskId, "Data" to data)
        return Completable.defer { task.perform(data ?: emptyMap()) }
            .subscribeOn(cpuThread())
            .subscribe({
                GlobalLogger.debug("Task", "Task finished", "Id" to task.taskId)
            }, {
                GlobalLogger.error("Task", "Task failed", it, "Id" to task.taskId)
            })
    }
}
