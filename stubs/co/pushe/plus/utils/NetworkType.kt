// Stands in for the push SDK's co.pushe.plus.utils.NetworkType: the kind of network the device is
// on, with the Wifi network or the mobile network's name and operator; written in JSON as its name.
package co.pushe.plus.utils

import app.util.WifiNetwork
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

sealed class NetworkType(val name: String) {
    object None : NetworkType("none")
    object Unknown : NetworkType("unknown")
    class Wifi(val wifiInfo: WifiNetwork?) : NetworkType("wifi")
    class Mobile(val networkName: String?, val operator: String?) : NetworkType("mobile")

    class Adapter {
        @ToJson
        fun toJson(type: NetworkType): String = type.name

        @FromJson
        fun fromJson(name: String): NetworkType = when (name) {
            "wifi" -> Wifi(null)
            "mobile" -> Mobile(null, null)
            "none" -> None
            else -> Unknown
        }
    }
}
