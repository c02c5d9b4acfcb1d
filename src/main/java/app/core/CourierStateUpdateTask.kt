/*
 * Checks the couriers the registration manager currently selects and logs them. It then stores the
 * outbound courier's maximum message size as the upstream parcel size limit.
 */
package app.core

import app.log.core.GlobalLogger
import java.util.concurrent.Callable

class CourierStateUpdateTask(
    private val manager: RegistrationManager
) : Callable<Any> {
    override fun call(): Any {
        val inboundCourier = manager.courierLounge.activeCourier
        when {
            // With no inbound courier, only an error is logged and the config is not touched.
            inboundCourier == null -> GlobalLogger.error(TAG, "No available service")
            else -> {
                val outboundCourier = manager.courierLounge.outboundCourier

                if (outboundCourier == null) {
                    GlobalLogger.error(TAG, "No available service for sending data")
                    return Unit
                }

                val maxMessageSize = outboundCourier.maxMessageSize
                GlobalLogger.debug(TAG, "Selected courier", "Inbound" to inboundCourier.name, "Outbound" to outboundCourier.tag, "Message size" to maxMessageSize.toString())

                // The outbound courier's message size becomes the upstream parcel size limit
                val config = manager.pusheConfig
                // The config is written only on change. With no stored value the getter returns
                // 750, so a size of 750 writes nothing and a size of 4096 stores 4096.
                if (config.getUpstreamMaxParcelSize() != maxMessageSize) {
                    config.put("upstream_max_parcel_size", maxMessageSize)
                }
            }
        }
        return Unit
    }

    companion object {
        private const val TAG = "Registration"
    }
}
