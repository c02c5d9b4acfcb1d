/*
 * Runs the started app under Robolectric and follows the messaging path. Registration goes out
 * through FirebaseMessaging as a t10 message and completes when a t10 success answer comes back.
 * Messages queued in the PostOffice leave as t12 parcels packed by type and by the size limit.
 * Stored tags are sent, and an FCM size refusal surfaces as FcmParcelTooBigException. Courier
 * choice, and registration with no courier, are tested on a CourierManager and a
 * RegistrationManager built by hand. A downstream t61 command is routed to a CommandHandler added
 * for the test. Components come from ComponentLocator, so the tests depend on startup having
 * created them.
 */
package app.messaging

import app.core.AppManifest
import app.core.RegistrationChecker
import app.core.RegistrationManager
import app.core.TagManager
import app.core.UserCredentials
import app.core.getUpstreamMaxParcelSize
import app.sdk.internal.util.AppStorage
import app.util.AppVisibility
import app.sdk.internal.setup.scheduler.TaskScheduler
import app.core.TopicManager
import app.util.DeviceInfo
import app.sdk.internal.setup.MoshiWrapper
import app.core.setup.ComponentLocator
import app.core.setup.CommandHandler
import app.core.setup.PusheConfig
import app.core.setup.RemoteValueSource
import app.core.util.DeviceId
import app.courier.Courier
import app.courier.CourierManager
import app.courier.PostOffice
import app.courier.RegistrationState
import app.courier.RegistrationState.UNAVAILABLE
import app.courier.SendPriority
import app.courier.UpstreamParcel
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.fcm.FcmCourier
import co.pushe.plus.fcm.FcmParcelTooBigException
import co.pushe.plus.messages.upstream.TagSubscriptionMessage
import co.pushe.plus.messaging.NoAvailableCourierException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.SendException
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** Couriers, registration, upstream parcels and downstream messages, as the started app runs them. */
@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val fcm get() = FirebaseMessaging.getInstance(app)
    /**
     * The !! fails with a NullPointerException when the type was never registered.
     */
    private fun <T : Any> component(type: Class<T>) = ComponentLocator.getComponent(type)!!

    /**
     * Polls every 20 ms for up to ten seconds, then asserts once more, so a timeout fails with the
     * last result.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(what())
    }

    /**
     * Each parcel's data has a key per message type it carries, so filtering on the key finds
     * every sent parcel of that type.
     */
    private fun sentWith(key: String) = fcm.sentMessages.filter { key in it.data }

    @Test
    fun startingTheAppRegistersThroughFcmAndTheServersAnswerCompletesIt() {
        waitFor { sentWith("t10").isNotEmpty() }
        val registration = sentWith("t10").single().data
        // types lists the parcel's message types as a JSON array string.
        assertEquals("[\"t10\"]", registration["types"])
        // The registration message carries the current FCM token.
        assertTrue(fcm.token in registration["t10"]!!)
        // Startup also subscribes to a topic named broadcast_ followed by the package name.
        assertTrue("broadcast_${app.packageName}" in fcm.topics)
        // Revalidating the couriers took FCM's parcel size as the limit.
        assertEquals(4000, component(PusheConfig::class.java).getUpstreamMaxParcelSize())

        // A success status in the t10 answer is what marks the lifecycle registered and moves the
        // courier to REGISTRATION_SYNCED.
        fcm.deliver(RemoteMessage.Builder("app").addData("t10", "{\"status\":\"success\"}").build())
        waitFor { component(PusheLifecycle::class.java).isRegistered }
        waitFor { component(FcmCourier::class.java).status == RegistrationState.REGISTRATION_SYNCED }
    }

    @Test
    fun queuedMessagesLeaveInParcelsGroupedByTypeAndNoLargerThanTheLimit() {
        waitFor { sentWith("t10").isNotEmpty() }
        val postOffice = component(PostOffice::class.java)
        // The BUFFER message waits; the IMMEDIATE one sends the queue, so both leave together in
        // one parcel, in the order they were queued.
        postOffice.sendMessage(TagSubscriptionMessage(mapOf("a" to "1")), SendPriority.BUFFER)
        // A null tag value is dropped, leaving an empty tags object in the parcel.
        postOffice.sendMessage(TagSubscriptionMessage(mapOf("b" to null)), SendPriority.IMMEDIATE)
        waitFor { sentWith("t12").isNotEmpty() }
        val parcel = sentWith("t12").single()
        assertEquals("[{\"tags\":{\"a\":\"1\"}},{\"tags\":{}}]", parcel.data["t12"])
        assertEquals("[\"t12\"]", parcel.data["types"])
        // The id is fifteen hex digits, a #, then the number of messages in the parcel: here 2.
        assertTrue(parcel.messageId.matches(Regex("[0-9a-f]{15}#2")))

        // A limit under two messages' size sends them one to a parcel.
        component(PusheConfig::class.java).put("upstream_max_parcel_size", 20)
        // With the 20 limit, BUFFER then SOON still yields two parcels with one message each,
        // which makes three t12 parcels in all.
        postOffice.sendMessage(TagSubscriptionMessage(mapOf("c" to "3")), SendPriority.BUFFER)
        postOffice.sendMessage(TagSubscriptionMessage(mapOf("d" to "4")), SendPriority.SOON)
        waitFor { sentWith("t12").size == 3 }
        // Parcels of one size still get ids of their own.
        val ids = sentWith("t12").drop(1).map { it.messageId }
        // drop(1) skips the earlier two-message parcel; both later ids end in #1 yet differ in
        // their hex part.
        assertTrue(ids.all { it.endsWith("#1") } && ids[0] != ids[1])
    }

    @Test
    fun addedTagsAreKeptAndSent() {
        val tags = component(TagManager::class.java)
        // blockingAwait returns once the tag is stored; sending follows asynchronously, hence the
        // wait.
        tags.addTags(mapOf("city" to "x")).blockingAwait()
        assertEquals("x", tags.storedTags["city"])
        waitFor { sentWith("t12").any { it.data["t12"] == "[{\"tags\":{\"city\":\"x\"}}]" } }
    }

    @Test
    fun aSendFcmRefusesAsTooBigFailsWithParcelTooBig() {
        // The next send fails with ERROR_SIZE. The courier reports this as
        // FcmParcelTooBigException and keeps the SendException as its cause.
        fcm.failNextSend(SendException.ERROR_SIZE)
        // One empty tag message under id p#1. test() subscribes, and await blocks for up to ten
        // seconds for the error.
        val error = component(FcmCourier::class.java).send(UpstreamParcel("p#1", listOf(TagSubscriptionMessage(mapOf()))))
                .test().apply { await(10, TimeUnit.SECONDS) }.errors().single()
        assertTrue(error is FcmParcelTooBigException && error.cause is SendException)
    }

    @Test
    fun theCourierIsThePreferredAvailableOneElseTheFirstAvailable() {
        // A dynamic proxy of Courier that answers getName and getStatus and returns null from
        // every other method, so the manager is tested on name and status alone.
        fun courier(name: String, state: RegistrationState) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Courier::class.java)) { _, method, _ ->
            when (method.name) { "getName" -> name; "getStatus" -> state; else -> null }
        } as Courier
        // A new config and manager apart from the app's own, so couriers registered here don't
        // reach the running app.
        val config = PusheConfig(app, component(MoshiWrapper::class.java))
        val manager = CourierManager(config, AppManifest(app))
        // With no courier registered, there is no active courier.
        assertNull(manager.activeCourier)
        val hms = courier("hms", RegistrationState.NOT_REGISTERED)
        manager.registerInboundCourier(courier("fcm", UNAVAILABLE))
        // The courier named fcm is UNAVAILABLE, so hms, the only available one, is chosen even
        // though it is NOT_REGISTERED.
        manager.registerInboundCourier(hms)
        assertSame(hms, manager.activeCourier)
        val fcm = courier("fcm", RegistrationState.REGISTRATION_SYNCED)
        manager.registerInboundCourier(fcm)
        // The manifest's default (fcm) until the config names another.
        assertSame(fcm, manager.activeCourier)
        // A preferred name overrides the manifest's default while that courier is available.
        manager.setPreferredCourier("hms")
        assertSame(hms, manager.activeCourier)
        // Registering under an existing name replaces that courier. hms is now UNAVAILABLE, so the
        // choice falls back to fcm.
        manager.registerInboundCourier(courier("hms", UNAVAILABLE))
        assertSame(fcm, manager.activeCourier)
    }

    @Test
    fun registrationWithNoCourierFails() {
        val config = component(PusheConfig::class.java)
        // Every dependency comes from the started app except the CourierManager, which is new and
        // has no couriers.
        val manager = RegistrationManager(app, component(PostOffice::class.java), component(DeviceInfo::class.java),
                DeviceId(app), PusheLifecycle(), config, component(TopicManager::class.java),
                component(TaskScheduler::class.java), component(AppVisibility::class.java),
                CourierManager(config, AppManifest(app)), UserCredentials(), component(AppStorage::class.java))
        // Both a direct registration and RegistrationChecker used as a Completable source fail
        // with NoAvailableCourierException.
        manager.registerDevice("test").test().assertError(NoAvailableCourierException::class.java)
        Completable.create(RegistrationChecker(manager)).test().assertError(NoAvailableCourierException::class.java)
    }

    @Test
    fun aDownstreamCommandReachesItsHandler() {
        val heard = mutableListOf<String>()
        val handler = object : CommandHandler {
            override fun handleCommand(commandId: String, input: RemoteValueSource): Boolean {
                // Reads key k from the command's input, blocking for the value, so the echo
                // command records echo=v.
                heard += commandId + "=" + input.requestString("k", "", null).blockingGet()
                return true
            }
        }
        // Handlers that don't know a command (the analytics module's TestCommandHandler) pass it on.
        Commands.handlers += handler
        // Commands.handlers is reached statically and outlives this test instance, so finally
        // removes the handler even when the wait fails.
        try {
            // t61 carries the command name and an input object holding k.
            fcm.deliver(RemoteMessage.Builder("app").addData("t61", "{\"command\":\"echo\",\"input\":{\"k\":\"v\"}}").build())
            waitFor { heard == listOf("echo=v") }
        } finally {
            Commands.handlers -= handler
        }
    }
}
