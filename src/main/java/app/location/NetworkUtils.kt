/*
 * Classifies the active connection into one of four kinds. It is none when disconnected, Wifi with
 * the network's name, BSSID and signal level, or mobile with the operator's name and code. Any
 * other connection type counts as unknown.
 */
package app.location

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import app.util.WifiNetwork
import co.pushe.plus.utils.NetworkType

/**
 * Tells which network the device is on, read from the system's connectivity, Wifi and telephony
 * services.
 */
class NetworkUtils(private val context: Context) {
    @Suppress("DEPRECATION")
    fun networkType(): NetworkType {
        val info = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo
        // No active network, or one that is not yet connected, counts as none.
        if (info == null || !info.isConnected) return NetworkType.None
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.Wifi(wifiNetwork())
            ConnectivityManager.TYPE_MOBILE -> context.getSystemService(TelephonyManager::class.java).let {
                NetworkType.Mobile(it?.networkOperatorName, it?.networkOperator)
            }
            else -> NetworkType.Unknown
        }
    }

    /** Null when the Wifi state can't be read (no permission). */
    @Suppress("DEPRECATION")
    private fun wifiNetwork(): WifiNetwork? = try {
        context.applicationContext.getSystemService(WifiManager::class.java)?.connectionInfo?.let {
            // The SSID comes back wrapped in quotes, which are stripped. The signal is bucketed
            // into 5 levels, 0 to 4, and a missing BSSID becomes an empty string.
            WifiNetwork(it.ssid.removeSurrounding("\""), it.bssid ?: "", WifiManager.calculateSignalLevel(it.rssi, 5))
        }
    } catch (e: SecurityException) {
        null
    }
}
