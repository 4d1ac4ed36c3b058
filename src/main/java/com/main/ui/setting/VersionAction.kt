package com.main.ui.setting

import app.callback.settings.ClearConfirmDialog
import app.permission.util.DialogHelper

/**
 * 版本维护事件处理类
 */
class VersionAction(val activity: SecureActivity) : ClearConfirmDialog.ClearConfirmCallback {
    /**
     * On confirm, hands a VersionLambda to DialogHelper.visible rather than opening directly.
     */
    override fun onConfirm() {
        DialogHelper.visible(activity, VersionLambda(this))
    }
}
