package com.main.ui.setting

import app.callback.settings.ClearConfirmDialog
import app.permission.util.DialogHelper

/**
 * 隐私政策事件处理类
 */
class PrivacyAction(val activity: SecureActivity) : ClearConfirmDialog.ClearConfirmCallback {
    /**
     * On confirm, hands a PrivacyLambda to DialogHelper.visible rather than opening directly.
     */
    override fun onConfirm() {
        DialogHelper.visible(activity, PrivacyLambda(this))
    }
}
