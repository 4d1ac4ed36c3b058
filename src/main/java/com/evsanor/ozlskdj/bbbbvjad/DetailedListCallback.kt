/*
 * Click callback that gives showInterstitialAd its activity and a DetailedListAction, which opens
 * the detailed list page using this callback's activity.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

/**
 * 点击后展示收集个人信息明示清单
 */
class DetailedListCallback(val activity: SecureActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(
            activity,
            DetailedListAction(this)
        )
    }
}
