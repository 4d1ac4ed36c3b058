/*
 * Click callback that passes its activity and an SdkListAction to showInterstitialAd; the action
 * uses this callback's activity.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

/**
 * 点击后展示第三方SDK列表
 */
class SdkListCallback(val activity: SecureActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(
            activity,
            SdkListAction(this)
        )
    }
}
