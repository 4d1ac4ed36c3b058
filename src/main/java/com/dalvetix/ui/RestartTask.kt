/*
 * Resets the speed-test screen for another run, then shows an interstitial ad.
 */
package com.dalvetix.ui

import android.widget.TextView
import app.permission.util.showInterstitialAd
import com.lf.wifi.stllzs.R

/**
 * 重新测速任务
 */
class RestartTask(val speedListener: SpeedListener) : Runnable {
    override fun run() {
        speedListener.activity.run {
            // Drops every pending callback and message, so no queued update lands after the reset.
            uiHandler.removeCallbacksAndMessages(null)
            isTestStarted = false
            findViewById<TextView>(R.id.tv_start).text = "重新测速"
            showInterstitialAd(this, SaveResultTask(this@RestartTask))
        }
    }
}
