package app.net.wifi

import android.net.NetworkInfo
import android.os.Build
import app.permission.util.getLocationPermissions
import app.permission.util.hasPermissions

object ActionSheet {
    fun buildWifiState(): ImagePickerSheet {
        val permissionState = ImagePickerSheet()
        val wifiInfo = FeelItem.getActiveNetworkInfo()
        if (wifiInfo != null && wifiInfo.detailedState == NetworkInfo.DetailedState.CONNECTED) {
            permissionState.isConnected = true
            permissionState.detailedState = NetworkInfo.DetailedState.CONNECTED
            permissionState.wifiInfo = wifiInfo
            val ssid = FeelItem.getWifiSsid()

            if (ssid == null) {
                permissionState.ssid = "未知WiFi"
            } else if (ssid.contains("unknown ssid")) {
                // SSID not readable, report it as unknown
                permissionState.ssid = "unknown ssid"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!hasPermissions(*getLocationPermissions())) {
                        permissionState.setDirty(true)
                    }
                }
            } else {
                permissionState.ssid = FeelItem.stripQuotes(ssid)
            }

            permissionState.setAutoSwitch(false)
        } else {
            permissionState.isConnected = false
            permissionState.detailedState = NetworkInfo.DetailedState.DISCONNECTED
            permissionState.wifiInfo = null
        }

        return permissionState
    }
}
