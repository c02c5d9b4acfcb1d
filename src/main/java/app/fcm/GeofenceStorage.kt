package app.fcm

import android.content.Context
import app.messaging.geofence.GeofenceAddSubscriber
import app.messaging.geofence.GeofenceRemover
import app.notification.StoredMap
import app.util.Duration
import app.util.rx.ObservableLogger
import co.pushe.plus.messages.downstream.GeofenceMessage
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The geofences added from geofence messages, with when and how often each has triggered, kept in
 * SharedPreferences since Play services reports transitions to a process that may be new.
 */
class GeofenceStorage(
    context: Context,
    moshi: Moshi,
    private val remover: GeofenceRemover,
    private val requestBuilder: GeofencingRequestBuilder,
    val parcelSender: LocalParcelSender
) {
    val geofenceMessages = StoredMap(context, "pushe_geofence_messages", moshi.adapter(GeofenceMessage::class.java))
    val lastTriggered = StoredMap(context, "pushe_geofence_last_triggered", moshi.adapter(Duration::class.java))
    val triggerCounts = StoredMap(context, "pushe_geofence_trigger_counts", moshi.adapter(Int::class.javaObjectType))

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
        get() = Observable.fromIterable(geofenceMessages.values).flatMapSingle { addGeofence(it) }
}
