/*
 * Runs SDK startup under Robolectric, which creates the application from the manifest before each
 * test, so the SDK is already starting when a test body runs. The tests poll with deadlines
 * because startup and module initialization finish on other threads. They also cover module
 * failures during start, stored consent, the logcat handler and an advertising-id client driven
 * against an in-process Binder.
 */
package app

import android.content.Context
import android.os.Binder
import android.os.Parcel
import android.util.Log
import app.core.ConsentManager
import app.core.setup.ComponentLocator
import app.core.setup.ModuleInitializer
import app.core.setup.PusheConfig
import app.di.storage.InitComponent
import app.di.storage.InitListener
import app.di.storage.InitializationTask
import app.di.storage.ModuleInfo
import app.log.core.LogLevel
import app.log.core.LogcatHandler
import app.log.core.Logger
import app.log.core.GlobalLogger
import app.sdk.internal.setup.MoshiWrapper
import co.pushe.plus.PusheLifecycle
import com.google.android.gms.internal.ads_identifier.zzd
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The SDK's start as the app runs it, and the core pieces that need Android. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    /**
     * A getter, so each use reads the application Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun startingTheAppLogsInitializationComplete() {
        // Robolectric created the manifest's AppController, whose onCreate called AppSetup.init().
        // The line is logged just before the lifecycle hears of it: wait for both.
        val deadline = System.currentTimeMillis() + 10_000
        // The deadline only bounds the wait. If it passes, the assertions below fail with the
        // state at that moment.
        while ((ShadowLog.getLogs().none { "initialization complete" in it.msg }
                    || ComponentLocator.getComponent(PusheLifecycle::class.java)?.isInitComplete != true)
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val line = ShadowLog.getLogs().first { "initialization complete" in it.msg }
        assertEquals(Log.INFO, line.type)
        assertEquals("Pushe Initialization", line.tag)
        assertTrue(ComponentLocator.getComponent(PusheLifecycle::class.java)!!.isInitComplete)
        assertNotNull(ComponentLocator.getComponent(ConsentManager::class.java))
    }

    /**
     * A module whose postInitialize fails with whatever failure holds. The task gets only the
     * class name, so the failure is set through the companion before each start.
     */
    class FailingInitializer : ModuleInitializer() {
        override fun preInitialize(context: Context) {}
        override fun postInitialize(context: Context): Completable = Completable.error(failure)
        companion object { var failure: Throwable = Exception() }
    }

    @Test
    fun aModuleFailureTheHandlerLogsCompletesTheStartAndOneItRethrowsEndsIt() {
        val completions = AtomicInteger()
        val component = object : InitComponent {
            override fun initListener() = object : InitListener { override fun onInitComplete() { completions.incrementAndGet() } }
        }
        val escaped = LinkedBlockingQueue<Throwable>()
        // Errors the streams cannot deliver reach this handler. It is reset in finally, so other
        // tests keep RxJava's default.
        RxJavaPlugins.setErrorHandler { escaped += it }
        try {
            val modules = listOf(ModuleInfo("failing", FailingInitializer::class.java.name))
            // An Exception from a module is logged and the start still completes, so the listener
            // runs exactly once.
            FailingInitializer.failure = IllegalStateException("logged")
            InitializationTask(app, component, modules).start()
            val deadline = System.currentTimeMillis() + 5_000
            while (completions.get() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(1, completions.get())

            val fatal = AssertionError("rethrown")
            // An AssertionError is rethrown instead. It arrives wrapped, as the cause of what the
            // RxJava handler gets, and no second completion is counted.
            FailingInitializer.failure = fatal
            InitializationTask(app, component, modules).start()
            assertEquals(fatal, escaped.poll(5, TimeUnit.SECONDS)!!.cause)
            assertEquals(1, completions.get())
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun consentIsKeptAcrossANewConfig() {
        // Never set counts as given.
        assertTrue(ConsentManager(PusheConfig(app, MoshiWrapper())).onUserConsent.blockingFirst())
        // Each ConsentManager is built over a new PusheConfig, so the false read next has to come
        // from what setUserConsentProvided stored rather than from one object's state.
        ConsentManager(PusheConfig(app, MoshiWrapper())).setUserConsentProvided(false)
        assertFalse(ConsentManager(PusheConfig(app, MoshiWrapper())).onUserConsent.blockingFirst())
    }

    @Test
    fun logcatHandlerCutsLongTagsAndAppendsData() {
        // The 24-character tag is cut to its first 23. With includeTags false the message carries
        // no tag, only the text, two spaces and the data map.
        val handler = LogcatHandler("PusheWithAVeryLongLogTag", LogLevel.INFO, includeData = true, includeTags = false)
        // The start already added a logcat handler, so a second one is refused.
        assertFalse(GlobalLogger.addHandler(handler))
        Logger().apply { addHandler(handler) }.info("Tag", "hello", "id" to 5)
        val line = ShadowLog.getLogs().last()
        assertEquals("PusheWithAVeryLongLogTa", line.tag)
        assertEquals("hello  {id=5}", line.msg)
    }

    @Test
    fun advertisingIdClientTalksToTheBinder() {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Replies only to callers that wrote this interface token first. Codes 1, 6 and 2
                // answer a string, the int 1 and the int that was sent, and any other code answers
                // a SecurityException.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                when (code) {
                    1 -> { reply!!.writeNoException(); reply.writeString("ad-id") }
                    6 -> { reply!!.writeNoException(); reply.writeInt(1) }
                    2 -> { reply!!.writeNoException(); reply.writeInt(data.readInt()) }
                    else -> reply!!.writeException(SecurityException("code $code"))
                }
                return true
            }
        }
        val client = zzd(service)
        assertEquals("ad-id", client.e())
        assertTrue(client.f())
        // The flag travels as sent and comes back echoed.
        assertFalse(client.E(false))
        assertTrue(client.E(true))
        // A binder that fails every call: the SecurityException written into the reply comes out
        // on the client side with its message.
        val failing = zzd(object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                reply!!.writeException(SecurityException("denied"))
                return true
            }
        })
        assertEquals("denied", runCatching { failing.e() }.exceptionOrNull()!!.message)
    }
}
