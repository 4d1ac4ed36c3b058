/*
 * Builds a one-off WifiStatus from the active network info and the SSID. Only a detailed state of
 * exactly CONNECTED counts as connected. Null info, or any other state such as CONNECTING, gives a
 * disconnected status with no info. A connected status also has autoSwitch turned off.
 */
package app.net.wifi

import android.net.NetworkInfo
import android.os.Build
import app.permission.util.getLocationPermissions
import app.permission.util.hasPermissions

object WifiStatusProvider {
    fun buildWifiState(): WifiStatus {
        val wifiStatus = WifiStatus()
        val wifiInfo = WifiInfoUtils.getActiveNetworkInfo()
        if (wifiInfo != null && wifiInfo.detailedState == NetworkInfo.DetailedState.CONNECTED) {
            wifiStatus.isConnected = true
            wifiStatus.detailedState = NetworkInfo.DetailedState.CONNECTED
            wifiStatus.wifiInfo = wifiInfo
            val ssid = WifiInfoUtils.getWifiSsid()

            // A null SSID gets the placeholder 未知WiFi. An SSID containing unknown ssid is stored
            // as that literal. Any other SSID is stored after stripQuotes.
            if (ssid == null) {
                wifiStatus.ssid = "未知WiFi"
            } else if (ssid.contains("unknown ssid")) {
                // SSID not readable, report it as unknown
                wifiStatus.ssid = "unknown ssid"
                // From Android O on, the status is also marked dirty when hasPermissions reports
                // false for the location permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!hasPermissions(*getLocationPermissions())) {
                        wifiStatus.setDirty(true)
                    }
                }
            } else {
                wifiStatus.ssid = WifiInfoUtils.stripQuotes(ssid)
            }

            wifiStatus.setAutoSwitch(false)
        } else {
            wifiStatus.isConnected = false
            wifiStatus.detailedState = NetworkInfo.DetailedState.DISCONNECTED
            wifiStatus.wifiInfo = null
        }

        return wifiStatus
    }
}
