/*
 * Reports the current network type and name from the core component's network info as a map,
 * optionally nested under a network key.
 */
package app.location

import app.core.CoreComponent
import app.core.setup.ComponentLocator
import app.courier.LocationProvider
import co.pushe.plus.internal.ComponentNotAvailableException
import co.pushe.plus.utils.NetworkType
import io.reactivex.Single

internal class NetworkInfoProvider(private val isNested: Boolean) : LocationProvider() {
    @Throws(ComponentNotAvailableException::class)
    override fun collect(): Single<Map<String, Any>> {
        // Throws at once, before any Single is built, when the core component cannot be found.
        val core = ComponentLocator.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("core")
        val networkType = core.networkInfo().networkType()
        val data = when (networkType) {
            is NetworkType.Wifi -> {
                val wifi = networkType.wifiInfo
                // The SSID is null when no Wi-Fi info is available.
                mapOf("type" to "wifi", "name" to wifi?.ssid)
            }
            is NetworkType.Mobile -> mapOf("type" to "mobile", "name" to networkType.networkName, "operator" to networkType.operator)
            else -> emptyMap()
        }

        // Nesting also wraps the empty case, giving {network: {}} for other network types.
        val result: Map<String, Any?> = if (isNested) mapOf("network" to data) else data

        // Unchecked cast to the declared value type, so name entries may still hold null.
        @Suppress("UNCHECKED_CAST")
        return Single.just(result as Map<String, Any>)
    }
}
