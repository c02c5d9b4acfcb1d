/*
 * Lets a Kotlin lambda be passed where RxJava expects a Function.
 */
package app.core

import io.reactivex.functions.Function

class LambdaFunction<T, R>(val function: (T) -> R?): Function<T, R> {
    override fun apply(source: T & Any): R? = function(source)
}
