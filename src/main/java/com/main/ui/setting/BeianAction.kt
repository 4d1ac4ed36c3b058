package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.showInterstitialAd

/**
 * 备案信息事件处理类
 */
class BeianAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a BeianLambda to showInterstitialAd rather than opening directly.
     */
    override fun onAction() {
        showInterstitialAd(activity, BeianLambda(this))
    }
}
