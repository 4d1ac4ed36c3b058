/*
 * Opens the typed web page keyed user_agreement, titled 用户协议, in UserAgreementAction's activity
 * when showInterstitialAd invokes this callback.
 */
package com.main.ui.setting

import app.privacy.web.WebLauncher

/**
 * 用户协议 Lambda对象 - 打开用户协议页面
 */
class UserAgreementLambda(private val action: UserAgreementAction) : () -> Unit {

    override fun invoke() {
        showUserAgreement()
    }

    private fun showUserAgreement() {
        WebLauncher.openTypedWebPage(
            action.activity,
            "user_agreement",
            "用户协议"
        )
    }
}
