/*
 * Maps any failure of the finalize step into a failed Single that holds the build exception
 * created from that single error.
 */
package app.notification

import android.app.Notification
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FinalizeErrorMapper<T, R>(val owner: FinalizeStep<*, *>) : Function<Throwable, SingleSource<out Notification>> {
    override fun apply(it: Throwable): Single<Notification> = Single.error(owner.owner.createBuildException(listOf(it)))
}
