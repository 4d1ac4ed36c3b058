package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.ActionSheet

/**
 * 点击后展示第三方SDK列表
 */
class SdkListCallback(val activity: SecureActivity) : ClickBinder.ClearConfirmCallback {
    override fun onClick() {
        // Passes this callback so SdkListAction can reach the activity.
        ActionSheet.visible(
            activity,
            SdkListAction(this)
        )
    }
}
