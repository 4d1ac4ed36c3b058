/*
 * Checks three things in order: whether Wi-Fi is on, whether the location permission is granted,
 * and whether the location switch is on. It then requests a scan and maps the scan results the
 * manager holds into WifiNetwork objects, marking the one whose BSSID matches the current
 * connection. Each outcome reaches the callback on the calling thread, before start returns.
 */
package app.ui.dialog

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.core.location.LocationManagerCompat
import app.permission.util.getLocationPermissions
import app.permission.util.hasPermissions
import com.jalverex.oooosidjx.WifiNetwork

/** Reads whether Wi-Fi is on and which networks are around, and reports it to a [ResultCallback]. */
object WifiScanHelper {

    fun start(context: Context, callback: ResultCallback) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // With Wi-Fi off, only onStatusChanged(false) is reported; neither onEmpty nor onLoaded
        // follows.
        if (!wifiManager.isWifiEnabled) {
            callback.onStatusChanged(false)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Scan results need the location permission and the location switch
        if (!hasPermissions(*getLocationPermissions()) || !LocationManagerCompat.isLocationEnabled(locationManager)) {
            callback.onEmpty()
            return
        }
        // onStatusChanged(true) comes before the list, so callers see the on state even when
        // reading the results then fails.
        callback.onStatusChanged(true)
        try {
            wifiManager.startScan()
            val current = wifiManager.connectionInfo?.bssid
            val list = wifiManager.scanResults.map {
                WifiNetwork().apply {
                    ssid = it.SSID
                    bssid = it.BSSID
                    level = it.level
                    capabilities = it.capabilities
                    frequency = it.frequency
                    connected = it.BSSID == current
                }
            }
            callback.onLoaded(list)
        } catch (e: SecurityException) {
            callback.onError()
        }
    }
}
