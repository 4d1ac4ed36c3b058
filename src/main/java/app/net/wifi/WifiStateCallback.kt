/*
 * Single-method callback for when Wi-Fi has been enabled; as a fun interface it can be passed as a
 * Kotlin lambda.
 */
package app.net.wifi

fun interface WifiStateCallback {
    fun onWifiEnabled()
}
