/*
 * Routes the back-home click through showInterstitialAd, then reads fromStatus. A value of 6 or 7
 * only finishes FinishActivity, 8 starts MainActivity first, and any other value, null included,
 * does nothing.
 */
package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.speedup.MainActivity
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.internals.AnkoInternals

class BackHomeClickCallback(
    val activity: FinishActivity,
    val fromStatus: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(activity) {
            // fromStatus is read when the block runs, not at click time.
            when (fromStatus.get()) {
                6 -> activity.finish()
                7 -> activity.finish()
                8 -> {
                    AnkoInternals.internalStartActivity(activity, MainActivity::class.java, emptyArray())
                    activity.finish()
                }
            }
        }
    }
}
