/*
 * A serializable record of one speed test; every field is a string and is empty by default.
 */
package app.speedtest.ui

import java.io.Serializable

class SpeedRecord:Serializable {
    var wifiName=""
    var deviceName=""
    var downSpeed=""
    var upSpeed=""
    var signal=""
    var createTime=""
}
