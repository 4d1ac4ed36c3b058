/*
 * Invoked as a function, it opens the typed web page "sdk_list_agreement" with a fixed title on
 * the callback's activity.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.privacy.web.WebLauncher

/**
 * 展示第三方SDK列表
 */
class SdkListAction(val owner: SdkListCallback) : () -> Unit {

    override fun invoke() {
        showSdkList()
    }

    fun showSdkList() {
        WebLauncher.openTypedWebPage(owner.activity, "sdk_list_agreement", "第三方SDK列表")
    }
}
