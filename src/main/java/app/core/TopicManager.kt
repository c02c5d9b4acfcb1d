package app.core

import android.content.Context
import app.courier.CourierManager
import app.log.core.GlobalLogger
import co.pushe.plus.fcm.FcmCourier

/** Subscribes the device to topics through the active courier. */
class TopicManager(private val context: Context, private val courierManager: CourierManager) {
    /** Subscribes to [topic], or to this app's own topic of that name when [addAppId] is set. */
    fun subscribe(topic: String, addAppId: Boolean = true) {
        val name = if (addAppId) "${topic}_${context.packageName}" else topic
        val courier = courierManager.activeCourier as? FcmCourier
        if (courier == null) {
            GlobalLogger.warn("Topic", "No courier to subscribe to topics with", "Topic" to name)
            return
        }
        courier.subscribeToTopic(name).subscribe({ TopicSubscribeLogger(name)() }) { ThrowableDebugLogger(it) }
    }
}
