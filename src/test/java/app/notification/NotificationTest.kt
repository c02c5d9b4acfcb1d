/*
 * Drives notification messages from FirebaseMessaging into the shadow NotificationManager and
 * back. A t30 payload is shown; its content, button and delete intents are fired and run through
 * NotificationActionService, and the resulting t31 upstream messages are checked along with the
 * badge counter and interaction stats. The last test stores scheduled messages, then runs
 * AppSetup.init and a boot broadcast, and checks that each message is shown once. The store and
 * shown getters read live state on every access, and waitFor idles the main looper each round so
 * that posted work can run.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.core.setup.ComponentLocator
import app.helper.AppSetup
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.notification.NotificationActionService
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Notification messages from the push service shown, clicked, dismissed and kept over a new process. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val firebase get() = FirebaseMessaging.getInstance(app)
    private val store get() = ComponentLocator.getComponent(NotificationController::class.java)!!.store
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Idles the main looper before each check and returns the first non-null value; after ten
     * seconds, check throws IllegalStateException.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Every delivery uses the transport message id d1; the notification is identified by
     * message_id inside the JSON.
     */
    private fun deliver(json: String) =
        firebase.deliver(RemoteMessage.Builder("app").setMessageId("d1").addData("t30", json).build())

    /** Fires [intent] and runs the action service with what it started; waits for the action sent upstream. */
    private fun fire(intent: android.app.PendingIntent, sentBefore: Int): String {
        intent.send()
        // Sending the pending intent only records a service start. The action service is then
        // built with that recorded intent and started, so it handles it.
        Robolectric.buildService(NotificationActionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // sentBefore skips t31 messages from earlier actions, so a second fire call with 1 returns
        // the dismissal and not the click.
        return waitFor { firebase.sentMessages.mapNotNull { it.data["t31"] }.drop(sentBefore).firstOrNull() }
    }

    @Test
    fun messageFromFirebaseIsShownWithTitleAndButtonsAndItsClickReportedUpstream() {
        // The HTML title is rendered, so the shown title is Hello without tags. The second button
        // has no id.
        deliver("""{"message_id":"m1","title":"<b>Hello</b>","content":"Body","buttons":[{"id":"yes","text":"Yes"},{"text":"No"}]}""")
        val notification = waitFor { shown.firstOrNull() }
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(listOf("Yes", "No"), notification.actions.map { it.title.toString() })

        val sent = fire(notification.contentIntent, 0)
        assertTrue(sent, sent.contains("\"message_id\":\"m1\"") && sent.contains("\"action\":\"clicked\"") && sent.contains("publish_time"))
        // A click on the body carries no button_id.
        assertTrue(!sent.contains("button_id"))
    }

    @Test
    fun buttonClickAndDismissSendTheirActionsAndTheBadgeStaysAtZeroOrMore() {
        deliver("""{"message_id":"m2","title":"T","badge_count":2,"buttons":[{"text":"Go"}]}""")
        val notification = waitFor { shown.firstOrNull() }
        // The badge count rises by the message's badge_count of 2.
        waitFor { store.badgeCounter.count.takeIf { it == 2 } }

        val click = fire(notification.actions[0].actionIntent, 0)
        // The only button had no id, so it is reported as Button#0, and the click brings the badge
        // down to 0.
        assertTrue(click, click.contains("\"action\":\"clicked\"") && click.contains("\"button_id\":\"Button#0\""))
        assertEquals(0, store.badgeCounter.count)

        val dismiss = fire(notification.deleteIntent, 1)
        assertTrue(dismiss, dismiss.contains("\"action\":\"dismissed\"") && dismiss.contains("\"message_id\":\"m2\""))
        // 0 less the message's 2 is kept at 0, and the message's stats are gone.
        assertEquals(0, store.badgeCounter.count)
        assertNull(store.interactionStatsStore["m2"])
    }

    @Test
    fun messagesKeptByAnEarlierProcessAreShownOnceAfterTheSdkStartsAgainAndTheBoot() {
        // Waits for the first start to complete so that the scheduler exists before messages are
        // added.
        waitFor { ComponentLocator.getComponent(PusheLifecycle::class.java)?.isInitComplete?.takeIf { it } }
        val now = System.currentTimeMillis()
        // One message an hour overdue and one due in two seconds.
        store.scheduler.add(NotificationMessage("past", title = "Past", scheduledTime = Date(now - 3_600_000)))
        store.scheduler.add(NotificationMessage("soon", title = "Soon", scheduledTime = Date(now + 2_000)))
        // A new process: the application's start shows the overdue one, then the boot's broadcast comes.
        AppSetup.init()
        val notification = waitFor { shown.firstOrNull() }
        assertEquals("Past", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))

        // Done once both are shown and nothing is left scheduled.
        waitFor { shown.takeIf { it.size == 2 && store.scheduler.getScheduledMessages().isEmpty() } }
        // The pause gives any repeat showing time to happen before the badge count of 2 is read.
        Thread.sleep(500)
        assertEquals(2, store.badgeCounter.count)
    }
}
