/*
 * Receives boot-completed and geofence-transition broadcasts. It passes each to a handler built
 * from the geofence module's setup task, run off the main thread.
 */
package app.dranorio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.setup.ComponentLocator
import app.threading.runOnBackground
import co.pushe.plus.dranorio.DranorioInitializer
import com.google.android.gms.location.GeofencingEvent

/**
 * Hands the geofence transitions Play services reports, and the device's boot, to their handlers
 * on the cpu thread.
 */
class DranorioReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // If the geofence module has not registered its setup task, the broadcast is dropped.
        val setupTask = ComponentLocator.getComponent(DranorioInitializer.SetupTask::class.java) ?: return
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            runOnBackground { BootCompletedHandler(setupTask)(true) }
        } else if (intent.action == ACTION_GEOFENCE) {
            // Only the triggering geofences' request ids are kept. With no event or no geofences,
            // nothing is scheduled.
            val ids = GeofencingEvent.fromIntent(intent)?.triggeringGeofences?.map { it.requestId } ?: return
            // Ids are read before onReceive returns, so only the handler calls run later.
            runOnBackground { ids.forEach(GeofenceTriggerHandler(setupTask)) }
        }
    }

    companion object {
        const val ACTION_GEOFENCE = "app.dranorio.GEOFENCE_TRANSITION"
    }
}
