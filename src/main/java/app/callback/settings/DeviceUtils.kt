/*
 * Reports the device's ANDROID_ID, maker and model, and describes the active network. The
 * top-level functions at the end forward to the object so callers can use them without naming it.
 */
package app.callback.settings

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings.Secure
import android.telephony.TelephonyManager
import com.calmezo.app.MainApplication

/**
 * 设备与网络信息
 */
object DeviceUtils {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String =
        Secure.getString(MainApplication.getContext().contentResolver, Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val manager = MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun getNetworkType(): String {
        val manager = MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if (info == null || !info.isConnected) return "无网络"
        if (info.type == ConnectivityManager.TYPE_WIFI) return "WiFi"
        if (info.type != ConnectivityManager.TYPE_MOBILE) return info.typeName
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            // Only GPRS, EDGE, CDMA and 1xRTT map to 2G. Every other mobile subtype, including
            // unknown ones, falls through to 3G.
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> "2G"
            else -> "3G"
        }
    }
}

fun getDeviceModel(): String = DeviceUtils.getDeviceModel()

fun isNetworkConnected(): Boolean = DeviceUtils.isNetworkConnected()

fun getNetworkType(): String = DeviceUtils.getNetworkType()
