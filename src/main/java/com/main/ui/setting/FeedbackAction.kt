package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.showInterstitialAd

/**
 * 意见反馈事件处理类
 */
class FeedbackAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a FeedbackLambda to showInterstitialAd rather than opening directly.
     */
    override fun onAction() {
        showInterstitialAd(activity, FeedbackLambda(this))
    }
}
