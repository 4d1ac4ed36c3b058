/*
 * Callable that routes a refresh through showInterstitialAd, then starts a Wi-Fi scan on the
 * fragment reached through listener.
 */
package app.timer.ui.settings

import app.permission.util.showInterstitialAd

class DelayedRefreshAction(
    private val listener: WifiButtonAction
) : () -> Unit {
    override fun invoke() {
        showRefreshDialog()
    }

    private fun showRefreshDialog() {
        val activity = listener.fragment.requireActivity()
        showInterstitialAd(activity) {
            // The flag is set first, so it is already true when startWifiScan runs.
            listener.fragment.isRefreshing = true
            listener.fragment.startWifiScan()
        }
    }
}
