/*
 * Finds the current Wi-Fi SSID. It uses WifiManager's connection info first, then the extraInfo of
 * a connected Wi-Fi NetworkInfo, and finally strips surrounding quotes. Any exception along the
 * way gives an empty string.
 */
package app.net.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import com.calmezo.app.MainApplication

object WifiInfoUtils {
    fun getWifiSsid(): String? {
        try {
            val wifiManager = MainApplication.holder
                .getContext().getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val networkInfo = getActiveNetworkInfo()
            var ret: String? = ""
        // Android may report the SSID as <unknown ssid>. That text is not empty, so it is returned
        // and the NetworkInfo fallback is skipped.
        if (wifiInfo != null
                && !TextUtils.isEmpty(wifiInfo.ssid)) {
            ret = wifiInfo.ssid
        } else if ((networkInfo != null) && !TextUtils.isEmpty(networkInfo.extraInfo)) {
            ret = networkInfo.extraInfo
        }
        // If neither source has text, ret is still empty and an empty string is returned.
        return stripQuotes(ret)
    } catch (e: Exception) {
    }

    // Reached only after an exception has been caught.
    return ""

}

    // Removes surrounding double quotes, if present
    fun stripQuotes(src: String?): String {
        var `val` = src ?: ""
        if (`val`.startsWith("\"") && `val`.endsWith("\"")) {
            `val` = `val`.substring(1, `val`.length - 1)
        }
        return `val`
    }

    /**
     * Returns a connected Wi-Fi NetworkInfo, or null. Before Lollipop it asks for the Wi-Fi type
     * directly. From Lollipop on it scans every network and returns the first Wi-Fi one in the
     * CONNECTED state.
     */
    fun getActiveNetworkInfo(): NetworkInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val mConnectivity = MainApplication.holder
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (netInfo != null && netInfo.detailedState == NetworkInfo.DetailedState.CONNECTED
            ) return netInfo

        } else {
            val connectivityManager = MainApplication.holder
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networks = connectivityManager.allNetworks
            for (network in networks) {
                val networkInfo = connectivityManager.getNetworkInfo(network)

                if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
                        && networkInfo.detailedState == NetworkInfo.DetailedState.CONNECTED
                ) {
                    return networkInfo
                }
            }
        }

        return null

    }
}
