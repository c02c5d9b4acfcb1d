/*
 * Turns a Play services addGeofences call into an RxJava Single source. On subscribe it registers
 * the request's geofences through the remover's client and pending intent. It then emits true on
 * success, or a GeofenceException naming the message id on failure.
 */
package app.messaging.geofence

import android.annotation.SuppressLint
import co.pushe.plus.fcm.geofence.GeofenceException
import co.pushe.plus.messages.downstream.GeofenceMessage
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Adds the geofences of a geofencing request to the registered geofences.
 */
@SuppressLint("MissingPermission")
class GeofenceAddSubscriber(
    private val remover: GeofenceRemover,
    private val geofencingRequest: GeofencingRequest,
    private val geofenceMessage: GeofenceMessage
): SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        remover.geofencingClient.addGeofences(geofencingRequest,
            remover.geofencePendingIntent
        ).run {
            // Success always emits true; unlike GeofenceRemover, this source never emits false.
            addOnSuccessListener(OnSuccessListener{
                emitter.onSuccess(true)
            })

            // The message id in the error text ties a failure back to its GeofenceMessage.
            addOnFailureListener(OnFailureListener { e ->
                emitter.onError(GeofenceException("Adding or updating geofence failed - " +
                        geofenceMessage.id, e))
            })
        }
    }
}
