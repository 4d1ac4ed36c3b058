/*
 * Handles a tap on the result screen's action image. After an interstitial ad, it shows a confirm
 * dialog; on confirmation it resets the stored count and opens FinishActivity.
 */
package com.evsanor.ozlskdj.speedup

import android.content.Intent
import app.agreement.store.PushSettings
import app.callback.settings.ClickBinder
import app.dialog.LottieDialog
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.finish.FinishActivity

class ResultClickHandler(private val activity: ResultActivity2) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(activity) {
            val dialog = LottieDialog(activity)
            dialog.setOnConfirmListener(object : LottieDialog.OnConfirmListener {
                override fun onConfirm() {
                    // Cleared before leaving, so a later ResultActivity2 would show zero. The
                    // count still reaches FinishActivity through the activity's cached
                    // deviceCount.
                    PushSettings.getInstance().pushCount = 0
                    val intent = Intent(activity, FinishActivity::class.java)
                    intent.putExtra("from_statu", 7)
                    intent.putExtra("deviceNum", activity.deviceCount)
                    activity.startActivity(intent)
                    activity.finish()
                }
            })
            dialog.show()
        }
    }
}
