/*
 * Rx error consumer for one module's initialization that logs and swallows exceptions and
 * class-linkage errors, naming the module.
 */
package app.di.storage

import android.util.Log
import app.log.core.GlobalLogger
import io.reactivex.functions.Consumer

class InitErrorHandler<T>(private val moduleName: String) : Consumer<T> {
    override fun accept(ex: T) {
        ex as Throwable
        when (ex) {
            is Exception,
            is NoSuchMethodError,
            is NoSuchFieldError,
            is NoClassDefFoundError -> {
                GlobalLogger.error("Initialization", "Pushe $moduleName module could not initialize")
                Log.e("Pushe", "Calling postInit of $moduleName FAILED")
            }
            else -> {
                // Any other Throwable, such as an OutOfMemoryError, is rethrown from the consumer.
                throw ex
            }
        }

    }
}
