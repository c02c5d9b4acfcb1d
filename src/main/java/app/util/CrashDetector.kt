/*
 * Installs a default uncaught-exception handler that checks whether a crash's stack, or the stack
 * of any cause, has a frame in the hard-coded SDK package or in SdkCore's package. Such crashes
 * are logged through GlobalLogger with the thread name. All other crashes go to the handler that
 * was installed before.
 */
package app.util

import app.SdkCore
import app.log.core.GlobalLogger
import co.pushe.plus.utils.PusheUnhandledException

object CrashDetector {
    /**
     * True when this throwable or any cause has a frame whose class is in the SDK package or
     * SdkCore's package, or below one of them.
     */
    fun hasSdkFrame(e: Throwable): Boolean {
        val sdkPackageName = "co.pushe.plus"
        val sdkMainPackage = SdkCore::class.java.canonicalName?.substringBeforeLast('.')

        val sdkFrame = e.stackTrace.firstOrNull {
            it.className.startsWith("$sdkPackageName.")
        }

        if (sdkFrame != null) return true

        if (sdkMainPackage != null) {
            val sdkMainClassFrame = e.stackTrace.firstOrNull {
                it.className.startsWith("$sdkMainPackage.")
            }
            if (sdkMainClassFrame != null) return true
        }

        // Recurses down the cause chain, so an SDK exception wrapped by app code still counts.
        if (e.cause != null) return hasSdkFrame(e.cause ?: Throwable())
        return false
    }

    fun installHandler() {
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Keeps the previous handler, which may be null, so that crashes from outside the SDK
        // still reach it.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(oldHandler))
    }

    private class CrashHandler(
            private val handler: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, e: Throwable) {

            // SDK crashes are only logged and are not passed on, so the previous handler never
            // sees them.
            if (hasSdkFrame(e)) {
                GlobalLogger.wtf(
                        "Unhandled exception occurred in Acme SDK",
                        PusheUnhandledException(e),
                        "Thread" to thread.name
                )
            } else {
                handler?.uncaughtException(thread, e)
            }
        }
    }
}
