package com.evsanor.ozlskdj.bbbbvjad

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper as ActionSheet

/**
 * 点击后展示注销确认弹窗
 */
class LogoutClickCallback(val activity: SecureActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        // Passes this callback so the action can reach the activity.
        ActionSheet.visible(
            activity,
            LogoutAgreementAction(this)
        )
    }
}
