/*
 * Cancels the activity's countdown timer when one is set, then shows an interstitial ad with a
 * block that calls showLoading(true).
 */
package com.dalvetix.ui

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

class CountdownFinisher(val activity: SpeedTestActivity2) : ClickBinder.ActionCallback {
    override fun onAction() {
        activity.countDownTimer?.cancel()
        showInterstitialAd(activity) {
            activity.showLoading(true)
        }
    }
}
