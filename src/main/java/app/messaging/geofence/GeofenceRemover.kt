/*
 * Removes registered geofences by id through the Play services geofencing client and reports each
 * removal as an RxJava Single. The client is built lazily from the context. GeofenceAddSubscriber
 * also uses it, together with the pending intent held here, to add geofences. The id relay is
 * exposed only as an Observable, so other code can subscribe to it but not emit.
 */
package app.messaging.geofence

import android.app.PendingIntent
import android.content.Context
import co.pushe.plus.fcm.geofence.GeofenceException
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.threading.cpuThread
import app.fcm.util.isAvailable
import app.log.core.GlobalLogger
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Removes geofences by their ids from the registered geofences.
 */
class GeofenceRemover(private val context: Context,
                      val geofencePendingIntent: PendingIntent) {

    /**
     * The client is built on first access, so none is created until an add or remove runs.
     */
    val geofencingClient: GeofencingClient by lazy { LocationServices.getGeofencingClient(context) }
    private val geofenceIdRelay = PublishRelay.create<String>()
    val geofenceIdStream: Observable<String> = geofenceIdRelay
    /**
     * Removes a registered geofence by its requestId from the GeofencingClient.
     * @param geofenceId id of the geofence to be removed
     */
    fun removeGeofence(geofenceId: String): Single<Boolean> {
        // If isAvailable rejects the context, the Single emits false instead of failing.
        if (!isAvailable(context)) return Single.just(false)

        return try {
            // Nothing runs until subscription, and each subscriber issues its own removeGeofences
            // call.
            Single.create<Boolean>(SingleOnSubscribe { emitter: SingleEmitter<Boolean> ->
                geofencingClient.removeGeofences(listOf(
                    geofenceId
                )).run {
                    addOnSuccessListener(OnSuccessListener{
                        GlobalLogger.info("FCM", "Geofence has been unregistered", "Id" to geofenceId)
                        emitter.onSuccess(true)
                    })
                    addOnFailureListener(OnFailureListener{ e ->
                        emitter.onError(GeofenceException("Removing geofence failed", e))
                    })

                    // A cancelled task gives false, the same result as the unavailable case.
                    addOnCanceledListener(OnCanceledListener{
                        emitter.onSuccess(false)
                    })
                }
            }).subscribeOn(cpuThread())
                .observeOn(cpuThread())
        } catch (e: Exception) {
            Single.error(GeofenceException("Error occurred while removing geofence", e))
        }
    }

}
