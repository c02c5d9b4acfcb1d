package app.helper

import app.log.core.GlobalLogger
import app.log.core.LogLevel
import app.log.core.LogcatHandler
import app.util.CrashDetector

/**
 * The SDK's start, called by the application's onCreate.
 */
object AppSetup {
    @JvmStatic
    fun init() {
        GlobalLogger.addHandler(LogcatHandler("Pushe", LogLevel.DEBUG, includeData = true, includeTags = true))
        CrashDetector.installHandler()
    }
}
