/*
 * After showInterstitialAd, opens a next screen chosen by fromStatus and finishes FinishActivity.
 * A value of 4 goes to SplashActivity, 7 to BatteryCleanActivity and 8 to SpeedupActivity. Other
 * values, null included, start nothing and keep the activity open.
 */
package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.speedup.SpeedupActivity
import com.evsanor.ozlskdj.speedup.BatteryCleanActivity
import com.evsanor.ozlskdj.speedup.SplashActivity
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.internals.AnkoInternals

class FirstTileClickCallback(
    val activity: FinishActivity,
    val fromStatus: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(activity) {
            when (fromStatus.get()) {
                4 -> {
                    // The new activity is started before finish, so the finishing activity is
                    // still the caller; the empty array means no intent extras.
                    AnkoInternals.internalStartActivity(activity, SplashActivity::class.java, emptyArray())
                    activity.finish()
                }
                7 -> {
                    AnkoInternals.internalStartActivity(activity, BatteryCleanActivity::class.java, emptyArray())
                    activity.finish()
                }
                8 -> {
                    AnkoInternals.internalStartActivity(activity, SpeedupActivity::class.java, emptyArray())
                    activity.finish()
                }
            }
        }
    }
}
