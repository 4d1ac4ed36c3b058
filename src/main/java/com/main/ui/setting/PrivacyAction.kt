package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.showInterstitialAd

/**
 * 隐私政策事件处理类
 */
class PrivacyAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a PrivacyLambda to showInterstitialAd rather than opening directly.
     */
    override fun onAction() {
        showInterstitialAd(activity, PrivacyLambda(this))
    }
}
