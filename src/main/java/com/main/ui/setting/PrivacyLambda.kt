/*
 * Opens the typed web page keyed privacy_agreement, titled 隐私政策, in PrivacyAction's activity when
 * invoked through showInterstitialAd.
 */
package com.main.ui.setting

import app.privacy.web.WebLauncher

/**
 * 隐私政策 Lambda对象 - 打开隐私政策页面
 */
class PrivacyLambda(private val action: PrivacyAction) : () -> Unit {

    override fun invoke() {
        showPrivacyPolicy()
    }

    private fun showPrivacyPolicy() {
        WebLauncher.openTypedWebPage(
            action.activity,
            "privacy_agreement",
            "隐私政策"
        )
    }
}
