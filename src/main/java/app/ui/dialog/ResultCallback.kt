package app.ui.dialog

import com.jalverex.oooosidjx.WifiNetwork

/** What [WifiScanHelper] reports. */
abstract class ResultCallback {
    /** The networks found, the joined one marked connected. */
    open fun onLoaded(list: List<WifiNetwork>?) {}

    /** Nothing can be listed: location is off or not allowed. */
    open fun onEmpty() {}

    /** The scan results could not be read. */
    open fun onError() {}

    /** Wi-Fi switched on (true) or off (false). */
    open fun onStatusChanged(visible: Boolean) {}
}
