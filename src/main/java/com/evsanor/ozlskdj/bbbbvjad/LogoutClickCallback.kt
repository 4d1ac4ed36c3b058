/*
 * Click callback that hands its activity and a LogoutAgreementAction to showInterstitialAd; the
 * action reads the activity back through this callback.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

/**
 * 点击后展示注销确认弹窗
 */
class LogoutClickCallback(val activity: SecureActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(
            activity,
            LogoutAgreementAction(this)
        )
    }
}
