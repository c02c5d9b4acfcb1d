/*
 * Runs the started app under Robolectric and checks geofence messages end to end. A t70 payload
 * received through messaging registers a geofence with GeofencingClient and stores its message; an
 * enter transition then hands the message to the type-99 adapter, which collects it into
 * delivered. Removal, denied permission, trigger limits and re-adding after boot are each checked
 * against both the client's registered ids and the store. The setup getter reaches the store and
 * the post office through ComponentLocator, so every test depends on the application having run
 * its initializer. The last two tests check the location and network collectors against shadowed
 * system services.
 */
package app.dranorio

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import app.core.setup.ComponentLocator
import app.courier.MessageAdapter
import app.location.GeoLocationProvider
import app.location.NetworkInfoProvider
import app.threading.cpuThread
import app.util.DurationFactory
import app.util.SystemClock
import co.pushe.plus.dranorio.DranorioInitializer
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.util.concurrent.CopyOnWriteArrayList

/** Geofences through the Play services stand-in, their trigger limits, the boot report, location and network. */
@RunWith(RobolectricTestRunner::class)
class GeofenceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on every access; the !! fails the test at once if the setup task was never
     * registered with ComponentLocator.
     */
    private val setup get() = ComponentLocator.getComponent(DranorioInitializer.SetupTask::class.java)!!
    private val store get() = setup.outer.store
    /**
     * Filled from the handler that the post office calls while the test thread reads it, so it is
     * a copy-on-write list. JUnit makes a new instance for each test, so each test starts with it
     * empty.
     */
    private val delivered = CopyOnWriteArrayList<Any>()

    @Before
    fun start() {
        // Each test starts with fine location granted; the permission test denies it again
        // afterwards.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Adds a package of that name to the shadow package manager before each test.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        // Type 99 matches message_type in geofence(). Each delivered message body is read as Any,
        // so the inner JSON {"title":"g1"} arrives as a map and is appended to delivered.
        setup.outer.postOffice.handleMessages(object : MessageAdapter<Any>(99, { adapter(Any::class.java) }) {}) { delivered += it }
    }

    private val fcm get() = FirebaseMessaging.getInstance(app)

    /**
     * The geofence is centred at 35.7, 51.4 with radius 200. extra is spliced in just before the
     * closing brace, so it must begin with a comma, as in ,"limit":2. The message field is itself
     * a JSON string whose title is the id.
     */
    private fun geofence(id: String, extra: String = "") =
        """{"id":"$id","lat":35.7,"long":51.4,"radius":200,"message_type":99,"message":"{\"title\":\"$id\"}"$extra}"""

    /** Hands a geofence message to its handler as the messaging service does, at once. */
    private fun receive(id: String, extra: String = "") = setup.outer.postOffice.receiveParcel(mapOf("t70" to geofence(id, extra)))

    /**
     * Polls every 20 ms for up to ten seconds, then asserts once more, so a timeout fails the
     * assertion with the last result.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(what())
    }

    /** Waits for the broadcasts on the main thread, then for what they queued on the cpu thread. */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        Single.just(0).subscribeOn(cpuThread()).blockingGet()
    }

    @Test
    fun geofenceMessageRegistersAndItsTransitionDeliversTheMessage() {
        // Sent through FirebaseMessaging.deliver, so the geofence is registered asynchronously and
        // has to be awaited.
        fcm.deliver(RemoteMessage.Builder("app").addData("t70", geofence("g1")).build())
        waitFor { "g1" in GeofencingClient.getRegisteredIds() }
        // The transition's effect runs through the main looper, which is why delivered is read
        // only after settle.
        assertTrue(GeofencingClient.fireTransition(app, "g1", Geofence.GEOFENCE_TRANSITION_ENTER))
        settle()
        assertEquals(listOf(mapOf("title" to "g1")), delivered)

        // Removing through the store must also unregister from the client; settle lets that
        // removal finish.
        store.removeGeofence("g1")
        settle()
        assertFalse("g1" in GeofencingClient.getRegisteredIds())
        assertFalse("g1" in store.geofenceMessages)
    }

    @Test
    fun withoutLocationPermissionTheGeofenceIsNotAddedNorKept() {
        // Overrides the grant made in start, so receive runs without the permission and neither
        // registers nor stores g2.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        receive("g2")
        assertFalse("g2" in GeofencingClient.getRegisteredIds())
        assertFalse("g2" in store.geofenceMessages)
    }

    @Test
    fun triggersWithinTheRateLimitAreDroppedAndTheLimitRemovesTheGeofence() {
        // Allows at most two counted triggers, spaced at least rate_limit apart.
        receive("g3", ""","limit":2,"rate_limit":60000""")
        // The handler is called directly with an id, skipping the transition broadcast; delivered
        // is counted here before any settle.
        val trigger = GeofenceTriggerHandler(setup)
        trigger("g3")
        // The second call comes at once, inside the rate limit, so it is dropped: one delivery,
        // and a trigger count of 1.
        trigger("g3")
        assertEquals(1, delivered.size)
        assertEquals(1, store.triggerCounts["g3"])

        // Backdating the last trigger by two minutes gets past the 60000 rate limit. The third
        // call is therefore counted and reaches the limit of 2, which removes the geofence. The
        // fourth call, though also backdated, finds no stored data and delivers nothing.
        store.lastTriggered["g3"] = SystemClock.now() - DurationFactory.minutes(2)
        trigger("g3")
        store.lastTriggered["g3"] = SystemClock.now() - DurationFactory.minutes(2)
        trigger("g3")
        settle()
        assertEquals(2, delivered.size)
        assertFalse("g3" in store.geofenceMessages)
        assertFalse("g3" in GeofencingClient.getRegisteredIds())
    }

    @Test
    fun aTriggeredGeofenceWithNoDataIsRemoved() {
        val geofence = Geofence.Builder().setRequestId("g4").build()
        // Added straight to the client, so the store holds no message for g4.
        LocationServices.getGeofencingClient(app).addGeofences(GeofencingRequest.Builder().addGeofence(geofence).build(), null)
        // A trigger for an id with no stored data removes the geofence from the client and
        // delivers nothing.
        GeofenceTriggerHandler(setup)("g4")
        settle()
        assertFalse("g4" in GeofencingClient.getRegisteredIds())
        assertTrue(delivered.isEmpty())
    }

    @Test
    fun bootIsReportedAndTheKeptGeofencesAreAddedAgain() {
        receive("g5")
        // Removed from the client only; the store still holds g5, which is what the boot broadcast
        // adds again.
        LocationServices.getGeofencingClient(app).removeGeofences(listOf("g5"))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        assertTrue("g5" in GeofencingClient.getRegisteredIds())
        // Boot also sends a t71 message whose data is [{}], a list holding one empty object.
        waitFor { fcm.sentMessages.any { it.data["t71"] == "[{}]" } }
    }

    @Test
    fun locationIsCollectedNestedAndFlat() {
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.7; longitude = 51.4; time = 1 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        val flat = mapOf("lat" to 35.7, "long" to 51.4)
        // The flag picks the shape: false puts lat and long at the top level, true nests them
        // under location.
        assertEquals(flat, GeoLocationProvider(false).collect().blockingGet())
        assertEquals(mapOf("location" to flat), GeoLocationProvider(true).collect().blockingGet())
    }

    @Test
    fun networkTypeIsReported() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED))
        // The mobile case reports the operator name and the numeric operator code as name and
        // operator, nested under network when the flag is true.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply { setNetworkOperatorName("Irancell"); setNetworkOperator("43235") }
        assertEquals(mapOf("network" to mapOf("type" to "mobile", "name" to "Irancell", "operator" to "43235")),
            NetworkInfoProvider(true).collect().blockingGet())

        // For Wi-Fi, name comes from the connection's SSID instead of the operator, and with the
        // flag false there is no network wrapper.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(
            ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") })
        assertEquals(mapOf("type" to "wifi", "name" to "home"), NetworkInfoProvider(false).collect().blockingGet())
    }
}
