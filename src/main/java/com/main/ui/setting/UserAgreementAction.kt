package com.main.ui.setting

import app.callback.settings.ClearConfirmDialog
import app.permission.util.DialogHelper

/**
 * 用户协议事件处理类
 */
class UserAgreementAction(val activity: SecureActivity) : ClearConfirmDialog.ClearConfirmCallback {
    /**
     * On confirm, hands a UserAgreementLambda to DialogHelper.visible rather than opening
     * directly.
     */
    override fun onConfirm() {
        DialogHelper.visible(activity, UserAgreementLambda(this))
    }
}
