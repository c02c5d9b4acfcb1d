/*
 * Holds a Wi-Fi network's SSID, MAC string and signal level as read-only values.
 */
package app.util

class WifiNetwork(val ssid: String, val mac: String, val signalLevel: Int)
