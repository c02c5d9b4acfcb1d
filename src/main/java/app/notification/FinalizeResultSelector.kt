/*
 * Ignores the emitted value and returns the outer builder's finalized result, cast to R.
 */
package app.notification

import io.reactivex.functions.Function

class FinalizeResultSelector<T, R>(val owner: NotificationBuilder.Holder) : Function<T, R> {
    override fun apply(o: T & Any): R = owner.outer.finalized as R
}
