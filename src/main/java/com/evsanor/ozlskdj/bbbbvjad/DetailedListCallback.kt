package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper as ActionSheet

/**
 * 点击后展示收集个人信息明示清单
 */
class DetailedListCallback(val activity: SecureActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        // Passes this callback so DetailedListAction can reach the activity.
        ActionSheet.visible(
            activity,
            DetailedListAction(this)
        )
    }
}
