/*
 * Click handler that passes a DoneAction, which reads this callback's activity and fromStatus, to
 * showInterstitialAd.
 */
package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import java.util.concurrent.atomic.AtomicReference

class DoneClickCallback(
    val activity: FinishActivity,
    val fromStatus: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(activity, DoneAction(this))
    }
}
