package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.showInterstitialAd

/**
 * 用户协议事件处理类
 */
class UserAgreementAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a UserAgreementLambda to showInterstitialAd rather than opening
     * directly.
     */
    override fun onAction() {
        showInterstitialAd(activity, UserAgreementLambda(this))
    }
}
