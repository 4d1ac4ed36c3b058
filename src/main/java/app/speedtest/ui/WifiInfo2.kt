package app.speedtest.ui

import java.io.Serializable

class WifiInfo2:Serializable {
    var wifiName=""
    var deviceName=""
    var downSpeed=""
    var upSpeed=""
    var signal=""
    var createTime=""
}
