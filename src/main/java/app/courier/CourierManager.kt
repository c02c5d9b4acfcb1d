package app.courier

import app.core.AppManifest
import app.core.setup.PusheConfig
import co.pushe.plus.messaging.NoAvailableCourierException

class CourierManager(private val pusheConfig: PusheConfig, private val appManifest: AppManifest) {

    /**
     * Only these names are accepted by setPreferredCourier; any other name is ignored.
     */
    private val courierNames = listOf("fcm", "hms")
    private val outboundCouriers: HashMap<String, UpstreamSender> = LinkedHashMap()
    /**
     * Insertion order is kept, so the fallback courier is the first available one registered.
     */
    private val inboundCouriers: MutableMap<String, Courier> = LinkedHashMap()
    private val geoProviders: MutableMap<String, GeofenceProvider> = LinkedHashMap()

    val geoProviderList: List<GeofenceProvider>
        get() = geoProviders.values.toList()

    val inboundCourierList: List<Courier>
        get() = inboundCouriers.values.toList()

    /**
     * The courier stored in the config, or the manifest's courier if none is stored
     */
    val preferredCourier: String
        get() {
            val configCourier = appManifest.defaultCourier
            // A blank stored value falls back to the manifest's default courier.
            val preferredCourier = pusheConfig.getString("preferred_courier", "")
            return if (preferredCourier.isNotBlank()) preferredCourier else configCourier
        }

    /**
     * Returns the courier object that was selected as the preferred courier. First it
     * will select the Courier given in the preference. If it is not available,
     * the first courier in courier list that is not unavailable will be selected.
     */
    val activeCourier: Courier?
        get() {
            // Couriers with status UNAVAILABLE are never returned.
            val availableCouriers = inboundCourierList.filter { it.status != RegistrationState.UNAVAILABLE }
            return when (availableCouriers.size) {
                0 -> null
                // A single available courier is returned even when it is not the preferred one.
                1 -> availableCouriers[0]
                else -> {
                    val couriers = availableCouriers.map { it.name }
                    // When the preferred courier is unavailable or unregistered, the first
                    // available courier in registration order is used.
                    if (preferredCourier !in couriers) availableCouriers[0]
                    else inboundCouriers[preferredCourier] ?: throw NoAvailableCourierException()
                }
            }
        }

    val outboundCourier: UpstreamSender?
        get() = if (activeCourier is UpstreamSender) activeCourier as UpstreamSender else null

    fun registerGeoProvider(geoProvider: GeofenceProvider) {
        // A provider with an existing name replaces the earlier one but keeps its original
        // position.
        geoProviders[geoProvider.getName()] = geoProvider
    }

    fun registerInboundCourier(inboundCourier: Courier) {
        // Re-registering a name replaces the courier but keeps its original position in the order.
        inboundCouriers[inboundCourier.name] = inboundCourier
    }

    fun registerOutboundCourier(outboundCourier: UpstreamSender) {
        outboundCouriers[outboundCourier.tag] = outboundCourier
    }

    fun setPreferredCourier(courier: String) {
        if (courier in courierNames) pusheConfig.updateConfig("preferred_courier", courier)
    }
}
