/*
 * Waits for Wi-Fi to become enabled, tells the listener once, then stops listening. Constructing
 * an instance registers the receiver straight away; with a null context, nothing is registered.
 */
package com.jalverex.oooosidjx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.util.Log
import app.net.wifi.WifiStateCallback

class WifiStateMonitor(
    var context: Context? = null,
    var listener: WifiStateCallback? = null
) {

    private var receiver: BroadcastReceiver? = null

    init {
        registerReceiver()
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        // This is a sticky broadcast, so if Wi-Fi is already enabled the callback fires right
        // after registration.
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        context?.registerReceiver(getReceiver(), intentFilter)
    }

    fun getReceiver(): BroadcastReceiver? {
        if (receiver == null) {
            synchronized(WiFiStateChangeReceiver::class.java) {
                if (receiver == null) {
                    receiver = WiFiStateChangeReceiver()
                }
            }
        }
        return receiver
    }

    fun unregister() {
        if (receiver != null) {
            try {
                // Exceptions, such as those from unregistering twice, are swallowed. The receiver
                // field is not cleared.
                context?.unregisterReceiver(receiver)
            } catch (e: Exception) {
            }

        }
    }

    inner class WiFiStateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val wifiState = intent!!.getIntExtra("wifi_state", 0)
            Log.e("wifi change ", "status =$wifiState")
            // A missing extra reads as 0, which is not the enabled value, so it is ignored.
            // Unregistering after the first enabled state makes the callback fire only once.
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                listener?.onWifiEnabled()
                unregister()
            }
        }
    }
}
