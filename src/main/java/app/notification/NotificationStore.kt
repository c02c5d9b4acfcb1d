/*
 * Turns notification messages into shown Android notifications and keeps the records around them.
 * publishNotification builds the notification on the cpu thread and posts it under the message's
 * notification id. It then records the publish time in interactionStatsStore, raises the stored
 * badge count and plays the sound, if there is one. scheduleNotification first saves the message
 * in DisplayScheduler. When its time comes, it publishes the message if notifications are enabled,
 * then removes it. StoredMap is the SharedPreferences-backed map that both the stats and the
 * scheduler use, holding one JSON string per key.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import androidx.core.app.NotificationManagerCompat
import app.core.setup.PusheConfig
import app.log.core.GlobalLogger
import app.sdk.internal.notification.display.DisplayScheduler
import app.sdk.internal.setup.MoshiWrapper
import app.threading.cpuThread
import app.util.DurationFactory
import app.util.SystemClock
import app.util.rx.fireAndForget
import co.pushe.plus.notification.InteractionStats
import co.pushe.plus.notification.messages.downstream.NotificationMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * Shows notification messages, now or at their scheduled time, and keeps what their clicks and
 * dismissals need: when each was shown, and the badge count.
 */
class NotificationStore(
    val context: Context,
    moshi: MoshiWrapper,
    private val pusheConfig: PusheConfig,
    val scheduler: DisplayScheduler
) {
    /**
     * newBuilder leaves the shared Moshi untouched. Only the stats store and Resolver read through
     * this copy with the Kotlin reflection factory added; serializer uses the shared instance.
     */
    private val storeMoshi = moshi.moshi().newBuilder().add(KotlinJsonAdapterFactory()).build()
    val serializer = NotificationMessage.adapter(moshi.moshi())
    val resolver = Resolver()
    /**
     * Keyed by messageId, so publishing the same id again overwrites the earlier stats and their
     * publishTime.
     */
    val interactionStatsStore = StoredMap(context, "pushe_notification_stats", storeMoshi.adapter(InteractionStats::class.java))
    val badgeCounter = BadgeCounter(context.getSharedPreferences("pushe_notification_badge", Context.MODE_PRIVATE))

    /** Turns a message's title and extra into what the app's listener receives. */
    inner class Resolver {
        private val extraAdapter: JsonAdapter<Map<String, Any?>> =
            storeMoshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        fun resolveTitle(title: CharSequence): String = title.toString()

        // The JSON literal null gives null. Malformed JSON throws from Moshi instead of returning
        // null.
        fun resolveExtra(extra: String): Map<String, Any?>? = extraAdapter.fromJson(extra)
    }

    /** Whether the user lets the app show notifications. */
    fun shouldPublish(message: NotificationMessage): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
            .also { if (!it) GlobalLogger.info("Notification", "Notifications are disabled, message not shown", "Message Id" to message.messageId) }

    /** Builds the message's notification and shows it, with its sound if it has one. */
    fun publishNotification(message: NotificationMessage) {
        NotificationBuilder(context, message, serializer, pusheConfig).build()
            .subscribeOn(cpuThread())
            .doOnSuccess { notification ->
                NotificationManagerCompat.from(context).notify(message.notificationId(), notification)
                interactionStatsStore.put(message.messageId, InteractionStats(message.messageId, publishTime = SystemClock.now()))
                // Grows by the message's badgeCount, or by 1 when it has none. For example, a
                // count of 3 and a badgeCount of 2 give 5, which is then passed to BadgeUpdater.
                badgeCounter.count = badgeCounter.count + (message.badgeCount ?: 1)
                BadgeUpdater.update(context, badgeCounter.count)
                GlobalLogger.debug("Notification", "Notification shown", "Message Id" to message.messageId)
            }
            .ignoreElement()
            .andThen(message.soundUrl?.let { playSound(it) } ?: Completable.complete())
            .fireAndForget("Notification")
    }

    private fun playSound(url: String): Completable {
        // Read from config on each call, 5000 ms unless "notif_max_sound_duration" is set.
        val source = SoundSource(url, DurationFactory.millis(pusheConfig.getLong("notif_max_sound_duration", 5000L)))
        val player = MediaPlayer()
        // doFinally releases the player after the playback completable and the extra timer end,
        // and also on error or disposal.
        return Completable.create(SoundPlayerSubscriber(source, player))
            .andThen(Completable.timer(source.maxSoundDuration.toMillis(), TimeUnit.MILLISECONDS))
            .doFinally { player.release() }
    }

    /** Keeps the message until its time, when it is shown if still allowed and then finished. */
    fun scheduleNotification(message: NotificationMessage): Completable {
        scheduler.add(message)
        // For example, a scheduled time 60,000 ms after now gives a delay of 60,000, so the action
        // runs a minute later on the cpu thread.
        val delay = (message.scheduledTime?.time ?: 0L) - SystemClock.currentTimeMillis()
        return Completable.timer(delay, TimeUnit.MILLISECONDS, cpuThread()).andThen(Completable.fromAction {
            if (shouldPublish(message)) publishNotification(message)
            // Runs whether or not the message was published, so a message dropped because
            // notifications are off still leaves the scheduler.
            finishScheduled(message)
            scheduler.remove(message)
        })
    }

    fun finishScheduled(message: NotificationMessage) {
        GlobalLogger.debug("Notification", "Scheduled notification done", "Message Id" to message.messageId)
    }
}

/** Values by key, each kept as JSON in a SharedPreferences file of its own, so they outlive the process. */
class StoredMap<V : Any>(context: Context, name: String, private val adapter: JsonAdapter<V>) {
    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    operator fun get(key: String): V? = prefs.getString(key, null)?.let { adapter.fromJson(it) }

    fun put(key: String, value: V) = prefs.edit().putString(key, adapter.toJson(value)).apply()

    operator fun set(key: String, value: V) = put(key, value)

    operator fun contains(key: String) = prefs.contains(key)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    /**
     * Casts every stored value to String, which holds because put is the only writer to this file.
     */
    val values: List<V> get() = prefs.all.values.mapNotNull { adapter.fromJson(it as String) }
}
