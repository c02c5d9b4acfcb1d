/*
 * Drives analytics through the started app. command() delivers a message whose t61 data names a
 * command, and sent() reads a data key back from every message the FirebaseMessaging instance has
 * sent. Results appear asynchronously, so the tests wait with waitFor before asserting.
 */
package app.analytics

import app.analytics.goal.GoalMessage
import app.core.setup.ComponentLocator
import app.sdk.internal.setup.MoshiWrapper
import co.pushe.plus.analytics.goal.ActivityReachGoal
import co.pushe.plus.analytics.goal.ButtonClickGoal
import co.pushe.plus.analytics.goal.FragmentReachGoal
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** Events, ecommerce messages and goal JSON, as the started app runs them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val fcm get() = FirebaseMessaging.getInstance(RuntimeEnvironment.getApplication())
    private fun <T : Any> component(type: Class<T>) = ComponentLocator.getComponent(type)!!

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(20)
        // Checked once more after the loop, so a 10 s timeout fails the test instead of passing
        // silently.
        assertTrue(what())
    }

    private fun command(id: String) =
        fcm.deliver(RemoteMessage.Builder("app").addData("t61", "{\"command\":\"$id\"}").build())

    private fun sent(key: String) = fcm.sentMessages.mapNotNull { it.data[key] }

    @Test
    fun sendEventCommandSendsTheEventUpstreamAndTellsTheListenersInOrder() {
        val heard = CopyOnWriteArrayList<String>()
        // Two listeners are added in order, and the assertion expects them to be called in that
        // order.
        component(EventDispatcher::class.java).listeners += listOf("first", "second").map { name ->
            object : EventListener { override fun onEvent(event: String) { heard += "$name:$event" } }
        }
        command("send_event")
        waitFor { sent("t60").isNotEmpty() }
        // The event goes out under t60 as a one-element JSON array with type CUSTOM.
        assertEquals(listOf("[{\"name\":\"test\",\"type\":\"CUSTOM\"}]"), sent("t60"))
        assertEquals(listOf("first:test", "second:test"), heard)
    }

    @Test
    fun sendEcommCommandSendsThePriceAsADouble() {
        command("send_ecomm")
        // t61 is also the key of incoming commands, but sent() reads only sent messages, so this
        // waits for the ecommerce message itself.
        waitFor { sent("t61").isNotEmpty() }
        // The price is written as 1000.0 and the quantity as the whole number 50.
        assertEquals("[{\"name\":\"TestAdmin\",\"price\":1000.0,\"category\":\"TestCategory\",\"quantity\":50}]", sent("t61").single())
    }

    @Test
    fun eachGoalTypeParsesToItsClass() {
        val adapter = component(MoshiWrapper::class.java).adapter(GoalMessage::class.java)
        // goal_type picks the subclass Moshi builds, and activity fills activityClassName.
        fun goal(type: String, extra: String) = adapter.fromJson("{\"goal_type\":\"$type\",\"name\":\"g\",\"activity\":\"Main\"$extra}")!!
        assertTrue(goal("ACTIVITY_REACH", "") is ActivityReachGoal)
        val fragmentGoal = goal("FRAGMENT_REACH", ",\"fragment_info\":{\"actual_name\":\"Home\",\"obfuscated_names\":{},\"id\":\"f2\"}")
        assertEquals("Home", (fragmentGoal as FragmentReachGoal).fragmentInfo.actualName)
        assertEquals("b1", (goal("BUTTON_CLICK", ",\"button_id\":\"b1\"") as ButtonClickGoal).buttonId)
        assertEquals("Main", goal("BUTTON_CLICK", ",\"button_id\":\"b1\"").activityClassName)
    }
}
