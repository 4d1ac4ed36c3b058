/*
 * Runs the header-button click on the home fragment, chosen by currentStep. Step 0 checks location
 * permissions, passing 3 and a DelayedRefreshAction. Steps 1 and 2 mark the user as jumped and
 * open system WiFi settings with request 1001, which restarts the scan on return. Step 3 goes
 * through showInterstitialAd to ToggleAction, and any other step does nothing.
 */
package app.timer.ui.settings

import android.content.Intent
import app.callback.settings.ClickBinder
import app.permission.util.getLocationPermissions
import app.permission.util.checkPermission
import app.permission.util.showInterstitialAd

class WifiButtonAction(val fragment: WifiHomeFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        when (fragment.currentStep()) {
            0 -> {
                fragment.requireActivity().checkPermission(getLocationPermissions(), 3, DelayedRefreshAction(this))
            }
            1 -> {
                // 无线网络
                fragment.markUserJumped()
                fragment.startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 1001)
            }
            2 -> {
                fragment.markUserJumped()
                fragment.startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 1001)
            }
            3 -> {
                showInterstitialAd(fragment.requireActivity(), ToggleAction(this))
            }
        }
    }
}
