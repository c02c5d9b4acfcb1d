package app.fcm

import android.content.Context
import android.content.SharedPreferences
import app.messaging.geofence.GeofenceAddSubscriber
import app.messaging.geofence.GeofenceRemover
import app.util.Duration
import app.util.rx.ObservableLogger
import co.pushe.plus.messages.downstream.GeofenceMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The geofences added from geofence messages, with when and how often each has triggered, kept in
 * SharedPreferences since Play services reports transitions to a process that may be new.
 */
class GeofenceStorage(
    context: Context,
    private val moshi: Moshi,
    private val remover: GeofenceRemover,
    private val requestBuilder: GeofencingRequestBuilder,
    val parcelSender: FcmComponent
) {
    private val prefs = context.getSharedPreferences("pushe_geofences", Context.MODE_PRIVATE)

    val geofenceMessages: MutableMap<String, GeofenceMessage> = StoredMap(prefs, "messages", adapter(GeofenceMessage::class.java))
    val lastTriggered: MutableMap<String, Duration> = StoredMap(prefs, "last_triggered", adapter(Duration::class.java))
    val triggerCounts: MutableMap<String, Int> = StoredMap(prefs, "trigger_counts", adapter(Int::class.javaObjectType))

    /** Adds the message's geofence through Play services and keeps the message once added. */
    fun addGeofence(message: GeofenceMessage): Single<Boolean> =
        Single.create(GeofenceAddSubscriber(remover, requestBuilder.build(message), message))
            .doOnSuccess { geofenceMessages[message.id] = message }

    /** Forgets the geofence and removes it from Play services. */
    fun removeGeofence(id: String) {
        geofenceMessages.remove(id)
        lastTriggered.remove(id)
        triggerCounts.remove(id)
        ObservableLogger.subscribeLoggingErrors(remover.removeGeofence(id), "Geofence")
    }

    /** Adds every kept geofence again, as Play services drops them all when the device restarts. */
    val observable: Observable<Boolean>
        get() = Observable.fromIterable(geofenceMessages.values.toList()).flatMapSingle { addGeofence(it) }

    private fun <V> adapter(type: Class<V>): JsonAdapter<Map<String, V>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, type))

    /** A map saved as JSON under [key] on each change. */
    private class StoredMap<V>(
        private val prefs: SharedPreferences,
        private val key: String,
        private val adapter: JsonAdapter<Map<String, V>>
    ) : LinkedHashMap<String, V>() {
        init {
            prefs.getString(key, null)?.let { adapter.fromJson(it) }?.let { super.putAll(it) }
        }

        override fun put(key: String, value: V): V? = super.put(key, value).also { save() }

        override fun remove(key: String): V? = super.remove(key).also { save() }

        private fun save() = prefs.edit().putString(key, adapter.toJson(this)).apply()
    }
}
