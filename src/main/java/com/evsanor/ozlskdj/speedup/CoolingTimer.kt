/*
 * Waits out a fixed countdown for CoolingActivity, then stops the scan animation and shows an
 * interstitial ad. When the ad callback runs, it stores the current time as start_cooling_time,
 * which CoolingActivity checks against its 30-minute window, and opens FinishActivity.
 */
package com.evsanor.ozlskdj.speedup

import android.os.CountDownTimer
import app.callback.settings.Settings
import app.permission.util.showInterstitialAd
import com.airbnb.lottie.LottieAnimationView
import com.lf.wifi.stllzs.R
import com.evsanor.ozlskdj.finish.FinishActivity
import org.jetbrains.anko.startActivity

class CoolingTimer(private val activity: CoolingActivity, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.findViewById<LottieAnimationView>(R.id.lav_scan).cancelAnimation()
        showInterstitialAd(activity) {
            Settings.put("start_cooling_time", System.currentTimeMillis())
            activity.startActivity<FinishActivity>("from_statu" to 9)
            activity.finish()
        }
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    override fun onTick(millisUntilFinished: Long) {

    }
}
