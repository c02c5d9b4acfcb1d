package app.notification

import e.h.a.g_2.e_2
import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.functions.Function

class FinalizeStep<T, R>(val owner: NotificationBuilder) : Function<Any, Any> {
    /**
     * Finalize errors become the builder's build exception. A null from runStep yields an
     * IllegalStateException instead.
     */
    override fun apply(o: Any): Any =
        owner.runStep(
            BuildStep.FINALIZE,
            Single.fromCallable(FinalizeCallable<Any>(this, o as e_2)),
            null)
                ?.onErrorResumeNext(FinalizeErrorMapper<Any, Any>(this))
                ?: Single.error<android.app.Notification>(IllegalStateException(
            "Cannot continue notification building due to failure in finalize step "))
}
