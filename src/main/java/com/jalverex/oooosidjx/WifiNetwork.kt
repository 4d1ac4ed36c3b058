/*
 * Carries one Wi-Fi network's scan, configuration and connection details between Android
 * components as a Parcelable, and defines its sort order. Parceling is positional: the Parcel
 * constructor reads every field in exactly the order writeToParcel writes it, and CREATOR rebuilds
 * instances through that constructor. compareTo ranks preferred networks first, then configured
 * ones, then the rest, with higher priority first inside each group.
 */
package com.jalverex.oooosidjx

import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.os.Parcel
import android.os.Parcelable

class WifiNetwork : Comparable<WifiNetwork>, Parcelable {
    var ssid: String? = null
    var ip: String? = null
    var pwd: String? = null
    var level = 0
    var priority = 0
    var state: String? = null
    var capabilities: String? = null
    var scanResult: ScanResult? = null
    var wifiConfig: WifiConfiguration? = null
    var channel = 0
    var frequency = 0
    var bssid: String? = null
    var dns: String? = null
    var gateway: String? = null
    var configured = false
    var connected = false
    var preferred = false


    constructor()

    /**
     * Reads must mirror writeToParcel field for field. Adding or moving a field on one side only
     * shifts every later value.
     */
    constructor(`in`: Parcel) {
        ssid = `in`.readString()
        ip = `in`.readString()
        pwd = `in`.readString()
        level = `in`.readInt()
        priority = `in`.readInt()
        state = `in`.readString()
        capabilities = `in`.readString()
        scanResult = `in`.readParcelable(ScanResult::class.java.classLoader)
        wifiConfig = `in`.readParcelable(WifiConfiguration::class.java.classLoader)
        channel = `in`.readInt()
        frequency = `in`.readInt()
        bssid = `in`.readString()
        dns = `in`.readString()
        gateway = `in`.readString()
        // Booleans travel as one byte each: 1 for true, 0 for false.
        configured = `in`.readByte().toInt() != 0
        connected = `in`.readByte().toInt() != 0
        preferred = `in`.readByte().toInt() != 0
    }

    override fun toString(): String {
        return "WifiNetwork{" +
                "ssid='" + ssid + '\'' +
                ", ip='" + ip + '\'' +
                ", level='" + level + '\'' +
                ", isConfig='" + configured + '\'' +
                ", pwd='" + pwd + '\'' +
                ", state='" + state + '\'' +
                ", capabilities='" + capabilities + '\'' +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ssid)
        dest.writeString(ip)
        dest.writeString(pwd)
        dest.writeInt(level)
        dest.writeInt(priority)
        dest.writeString(state)
        dest.writeString(capabilities)
        dest.writeParcelable(scanResult, flags)
        dest.writeParcelable(wifiConfig, flags)
        dest.writeInt(channel)
        dest.writeInt(frequency)
        dest.writeString(bssid)
        dest.writeString(dns)
        dest.writeString(gateway)
        dest.writeByte((if (configured) 1 else 0).toByte())
        dest.writeByte((if (connected) 1 else 0).toByte())
        dest.writeByte((if (preferred) 1 else 0).toByte())
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A negative result sorts this network first. Two preferred networks with priorities 3 and 5
     * give 5 - 3 = 2 when this one is 3, so the priority-5 network comes first. A configured
     * network compared with one that is neither preferred nor configured returns -1 and leads.
     */
    override fun compareTo(other: WifiNetwork): Int {
        return when {
            preferred -> if (other.preferred) other.priority - priority else -1
            configured -> when {
                other.preferred -> 1
                other.configured -> other.priority - priority
                else -> -1
            }
            other.preferred -> 1
            other.configured -> 1
            else -> other.priority - priority
        }
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that the Parcelable mechanism
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<WifiNetwork> {
        override fun createFromParcel(parcel: Parcel): WifiNetwork {
            return WifiNetwork(parcel)
        }

        /**
         * The array starts filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<WifiNetwork?> {
            return arrayOfNulls(size)
        }
    }
}
