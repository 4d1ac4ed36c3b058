/*
 * Invoked as a function, it opens the typed web page "detailed_list_agreement" with a fixed title,
 * using the owning callback's activity.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.privacy.web.WebLauncher

/**
 * 展示收集个人信息明示清单
 */
class DetailedListAction(val owner: DetailedListCallback) : () -> Unit {

    override fun invoke() {
        showDetailedList()
    }

    fun showDetailedList() {
        WebLauncher.openTypedWebPage(owner.activity, "detailed_list_agreement", "收集个人信息明示清单")
    }
}
