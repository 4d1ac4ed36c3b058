/*
 * Opens the 备案 record-query web page in BeianAction's activity when showInterstitialAd invokes
 * this object as its callback.
 */
package com.main.ui.setting

import app.privacy.web.WebLauncher

/**
 * 备案信息 Lambda对象 - 打开备案查询页面
 */
class BeianLambda(private val action: BeianAction) : () -> Unit {

    override fun invoke() {
        openBeianRecord()
    }

    private fun openBeianRecord() {
        WebLauncher.openWebPage(
            action.activity,
            "https://beian.miit.gov.cn/#/Integrated/recordQuery",
            "备案"
        )
    }
}
