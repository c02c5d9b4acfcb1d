/*
 * Checks NotificationUtils' rules directly. Wrapper ids are taken from after a hash, missing
 * button ids are filled in by position, and each build step's timeout is looked up in the step's
 * own key, then the general key, then a default. The last test builds one notification with a
 * serializer that sleeps, so the 50 ms actions timeout ends the build with a TimeoutException as
 * the error's cause.
 */
package app.notification

import app.core.setup.PusheConfig
import app.sdk.internal.setup.MoshiWrapper
import co.pushe.plus.notification.messages.downstream.NotificationButton
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeoutException

/** NotificationUtils' rules and the build steps' timeouts. */
@RunWith(RobolectricTestRunner::class)
class NotificationRulesTest {
    @Test
    fun wrapperIdIsWhatFollowsTheHashWhenTwoCharactersOrMoreDo() {
        // abc#12 yields 12. abc#1 has only one character after the hash, so the whole id is kept.
        // Without a hash, the id comes back unchanged.
        assertEquals("12", NotificationUtils.getWrapperId("abc#12"))
        assertEquals("abc#1", NotificationUtils.getWrapperId("abc#1"))
        assertEquals("abc", NotificationUtils.getWrapperId("abc"))
    }

    @Test
    fun buttonsWithoutIdAreNamedByPosition() {
        val buttons = listOf(NotificationButton("ok", "OK"), NotificationButton(null, "Later"), NotificationButton(null, "No"))
        // Given ids are kept. A missing id becomes Button# plus the button's index in the whole
        // list, so the buttons at indexes 1 and 2 become Button#1 and Button#2.
        assertEquals(listOf("ok", "Button#1", "Button#2"), NotificationUtils.getButtonIds(buttons))
    }

    @Test
    fun stepTimeoutComesFromItsOwnKeyThenTheGeneralKeyThenTheDefault() {
        val app = RuntimeEnvironment.getApplication()
        val config = PusheConfig(app, MoshiWrapper())
        // Converts each step's Duration to milliseconds for comparison.
        val timeout = { step: NotificationBuildStep -> NotificationUtils.notificationBuildStepTimeout(config, step).toMillis() }
        // The first step defaults to 35 s, the others to 20 s.
        assertEquals(35_000L, timeout(NotificationBuildStep.CONTENT))
        assertEquals(20_000L, timeout(NotificationBuildStep.FINALIZE))
        // The general key overrides both defaults for any step without a key of its own.
        config.put("notif_build_step_timeout", 7_000)
        assertEquals(7_000L, timeout(NotificationBuildStep.CONTENT))
        // The step's own key ends in its JSON, quotes and all; zero is a timeout too.
        config.put("notif_build_step_timeout_\"finalize\"", 0)
        assertEquals(0L, timeout(NotificationBuildStep.FINALIZE))
        // ACTIONS has no key of its own, so it takes the general 7000.
        assertEquals(7_000L, timeout(NotificationBuildStep.ACTIONS))

        // A step that outlasts its timeout fails the build with a TimeoutException.
        config.put("notif_build_step_timeout_\"actions\"", 50)
        val adapter = NotificationMessage.adapter(config.moshi.moshi())
        // Wraps the real adapter so that writing sleeps 500 ms, ten times the 50 ms set for
        // actions; reading is passed straight through.
        val slowSerializer = object : JsonAdapter<NotificationMessage>() {
            override fun fromJson(reader: JsonReader) = adapter.fromJson(reader)
            override fun toJson(writer: JsonWriter, value: NotificationMessage?) {
                Thread.sleep(500)
                adapter.toJson(writer, value)
            }
        }
        // The build fails with an error whose cause is the TimeoutException; awaitDone bounds the
        // wait at five seconds.
        val error = NotificationBuilder(app, NotificationMessage("m1"), slowSerializer, config).build().test()
            .awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().single()
        assertTrue(error.cause is TimeoutException)
    }
}
