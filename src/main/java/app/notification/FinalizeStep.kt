/*
 * Runs the finalize build step on the builder emitted upstream, which must be a
 * NotificationCompat.Builder, and returns the Single that runStep produces.
 */
package app.notification

import androidx.core.app.NotificationCompat
import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.functions.Function

class FinalizeStep<T, R>(val owner: NotificationBuilder) : Function<Any, Any> {
    /**
     * A null from runStep means the step could not run and becomes an IllegalStateException, while
     * errors inside the step go through FinalizeErrorMapper.
     */
    override fun apply(builder: Any): Any =
        owner.runStep(
            NotificationBuildStep.FINALIZE,
            Single.fromCallable(FinalizeCallable<Any>(this, builder as NotificationCompat.Builder)),
            null)
                ?.onErrorResumeNext(FinalizeErrorMapper<Any, Any>(this))
                ?: Single.error<android.app.Notification>(IllegalStateException(
            "Cannot continue notification building due to failure in finalize step "))
}
