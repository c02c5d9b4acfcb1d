/*
 * Starts the SDK. It installs logging and crash detection, then runs an initialization task over
 * the ordered module list. That task ends by notifying the lifecycle that the core module
 * registers.
 */
package app.helper

import app.analytics.AnalyticsInitializer
import app.core.setup.ComponentLocator
import app.core.setup.CoreInitializer
import app.di.storage.InitComponent
import app.di.storage.InitListener
import app.di.storage.InitializationTask
import app.di.storage.ModuleInfo
import app.log.core.GlobalLogger
import app.log.core.LogLevel
import app.log.core.LogcatHandler
import app.messaging.MessagingInitializer
import app.notification.NotificationInitializer
import app.util.CrashDetector
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.dranorio.DranorioInitializer
import ir.talneren.App.AppController

/**
 * The SDK's start, called by the application's onCreate.
 */
object AppSetup {
    /** The SDK's modules, each listed after those it depends on. */
    private val modules = listOf(
        ModuleInfo("core", CoreInitializer::class.java.name),
        ModuleInfo("messaging", MessagingInitializer::class.java.name),
        ModuleInfo("notification", NotificationInitializer::class.java.name),
        ModuleInfo("analytics", AnalyticsInitializer::class.java.name),
        ModuleInfo("dranorio", DranorioInitializer::class.java.name)
    )

    @JvmStatic
    fun init() {
        // Logging is set up first, so everything below, including each module's start, already
        // reaches Logcat.
        GlobalLogger.addHandler(LogcatHandler("Pushe", LogLevel.DEBUG, includeData = true, includeTags = true))
        CrashDetector.installHandler()
        // The module order matters. Each initializer looks up components registered by an earlier
        // one; the notification module, for example, fetches the PostOffice that the messaging
        // module registered.
        InitializationTask(AppController.getInstance(), StartComponent, modules).start()
    }

    /** The start ends by telling the SDK's lifecycle, which the core module registered. */
    private object StartComponent : InitComponent {
        /**
         * The lifecycle is looked up only when the listener is asked for, so the core module must
         * have registered PusheLifecycle by then, or the !! throws.
         */
        override fun initListener(): InitListener =
            ComponentLocator.getComponent(PusheLifecycle::class.java)!!
    }
}
