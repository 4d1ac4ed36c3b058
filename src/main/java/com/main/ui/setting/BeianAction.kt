package com.main.ui.setting

import app.callback.settings.ClearConfirmDialog
import app.permission.util.DialogHelper

/**
 * 备案信息事件处理类
 */
class BeianAction(val activity: SecureActivity) : ClearConfirmDialog.ClearConfirmCallback {
    /**
     * On confirm, hands a BeianLambda to DialogHelper.visible rather than opening directly.
     */
    override fun onConfirm() {
        DialogHelper.visible(activity, BeianLambda(this))
    }
}
