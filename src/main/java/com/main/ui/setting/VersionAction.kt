package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.showInterstitialAd

/**
 * 版本维护事件处理类
 */
class VersionAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a VersionLambda to showInterstitialAd rather than opening directly.
     */
    override fun onAction() {
        showInterstitialAd(activity, VersionLambda(this))
    }
}
