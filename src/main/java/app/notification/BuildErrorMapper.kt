/*
 * Turns any error from a notification build into a failed Single that holds the exception made by
 * createBuildException from a one-element list with that error.
 */
package app.notification

import android.app.Notification
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class BuildErrorMapper<T, R>(val owner: NotificationBuildHolder) : Function<Throwable, SingleSource<out Notification>> {
    override fun apply(it: Throwable): Single<Notification> = Single.error(owner.owner.createBuildException(listOf(it)))
}
