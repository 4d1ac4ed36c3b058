package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.ActionSheet

/**
 * 显示撤销协议弹窗
 */
class RevokeCallback(val activity: SecureActivity) : ClickBinder.ClearConfirmCallback {
    override fun onClick() {
        // Passes this callback so RevokeAction can reach the activity.
        ActionSheet.visible(
            activity,
            RevokeAction(this)
        )
    }
}
