package app.speedtest.ui

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

/**
 * Requires the fragment to be attached; the ad gate runs before the test starts or stops.
 */
class StartButtonAction(val fragment: SpeedTestFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        val activity =  fragment.requireActivity()
        showInterstitialAd(activity, StartButtonClickHandler(this))
    }
}
