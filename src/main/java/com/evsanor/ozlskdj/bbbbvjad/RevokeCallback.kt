/*
 * Click callback that gives showInterstitialAd its activity and a RevokeAction, which opens the
 * revoke dialog on this activity.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

/**
 * 显示撤销协议弹窗
 */
class RevokeCallback(val activity: SecureActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(
            activity,
            RevokeAction(this)
        )
    }
}
