/*
 * Mutable holder for a snapshot of the Wi-Fi connection. Its five fields start as false or null
 * and are filled in by callers.
 */
package app.net.wifi

import android.net.NetworkInfo

class WifiStatus {
    var isConnected: Boolean = false
    var detailedState: NetworkInfo.DetailedState? = null
    var wifiInfo: NetworkInfo? = null
    var ssid: String? = null
    var bssid: String? = null
    fun setAutoSwitch(autoSwitch: Boolean) {

    }

    fun setDirty(dirty: Boolean) {

    }

    /**
     * Prints all five fields on one line, which is useful for logging.
     */
    override fun toString(): String {
        val result = StringBuffer()
        result.append("isConnected : $isConnected")
                .append(" detailedState : $detailedState")
                .append(" wifiInfo : $wifiInfo")
                .append(" ssid : $ssid")
                .append(" bssid : $bssid")
        return result.toString()

    }
}
