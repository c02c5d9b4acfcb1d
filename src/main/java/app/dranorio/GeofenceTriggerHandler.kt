/*
 * Handles a triggered geofence ID by looking up its stored message in the Dranorio store and
 * deciding whether to deliver it. A trigger is dropped if the previous one is within the rate
 * limit. It is also dropped if the stored count has reached a non-negative trigger limit, and in
 * that case the geofence is removed. Otherwise the count and last-trigger time are updated, then
 * the message goes out through the store's parcel sender.
 */
package app.dranorio

import app.log.core.GlobalLogger
import app.util.SystemClock
import co.pushe.plus.dranorio.DranorioInitializer
import co.pushe.plus.dranorio.geofence.GeofenceException
import co.pushe.plus.messaging.ParcelParseException

class GeofenceTriggerHandler(private val initializer: DranorioInitializer.SetupTask) : (String) -> Unit {

    override fun invoke(geofenceId: String) {
        GlobalLogger.debugEntry().apply {
            addTags("Geofence")
            withMessage("a Geofence was triggered")
            putData("ID", geofenceId)
            flush()
        }
        val store = initializer.outer.store
        val geofence = store.geofenceMessages[geofenceId]
        if (geofence != null) {
            val now = SystemClock.now()
            val lastTrigger = store.lastTriggered[geofenceId]
            val interval = geofence.rateLimit
            // Both a limit and an earlier trigger are needed to block. For example, interval
            // 60000, last trigger 100000 and now 130000 give 30000 < 60000, so the trigger is
            // skipped and the counters stay unchanged.
            if (interval != null && lastTrigger != null && now - lastTrigger < interval) {
                GlobalLogger.debugWithTags(
                        "Dranorio", "Geofence",
                        "Geofence triggered but will be prevented due to rate limit.",
                        "Id" to geofenceId)
                return
            } else {
                // A missing count is treated as zero.
                val count = store.triggerCounts[geofenceId] ?: 0
                val triggerMax = geofence.triggerLimit
                // A negative trigger limit means the geofence has no limit
                if (triggerMax != null && triggerMax in 0..count) {
                    // Reached only when 0 <= triggerMax <= count. For example, limit 3 with count
                    // 3 removes the geofence, and the check below then always returns, so nothing
                    // is sent.
                    store.removeGeofence(geofenceId)
                    if (count >= triggerMax) {
                        GlobalLogger.debugWithTags(
                                "Dranorio", "Geofence",
                                "Geofence triggered but it's trigger limit has been reached.",
                                "Id" to geofenceId)
                        return
                    }
                }
                // Counters change before sending, so a message that fails to parse still counts
                // toward the limit and the rate window.
                store.triggerCounts[geofenceId] = count + 1
                store.lastTriggered[geofenceId] = now
                GlobalLogger.infoWithTags(
                        "Dranorio", "Geofence",
                        "Geofence has been triggered",
                        "Id" to geofenceId,
                        "Count" to count + 1
                )
                try {
                    store.parcelSender.send(
                            geofence.message,
                            geofence.messageType)
                } catch (ex: ParcelParseException) {
                    GlobalLogger.warnWithTags("Dranorio", "Geofence", "Could not parse geofence content", ex)
                }
            }
        } else {
            GlobalLogger.error(
                    "Dranorio",
                    "Geofence",
                    GeofenceException("Geofence triggered but geofence data is missing", null, null),
                    "Id" to geofenceId
            )
            // The ID is removed from the store even though no message data exists for it.
            store.removeGeofence(geofenceId)

        }
    }
}
