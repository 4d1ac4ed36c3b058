/*
 * Click callback that passes its activity and a new AboutUsAction, which reads the activity back
 * through this callback, to showInterstitialAd.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

/**
 * 点击后打开关于我们页面
 */
class AboutUsCallback(val activity: SecureActivity) : ClickBinder.ActionCallback {


    override fun onAction() {
        showInterstitialAd(activity, AboutUsAction(this))
    }
}
