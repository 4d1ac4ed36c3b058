package com.main.ui.setting

import app.callback.settings.ClearConfirmDialog
import app.permission.util.DialogHelper

/**
 * 意见反馈事件处理类
 */
class FeedbackAction(val activity: SecureActivity) : ClearConfirmDialog.ClearConfirmCallback {
    /**
     * On confirm, hands a FeedbackLambda to DialogHelper.visible rather than opening directly.
     */
    override fun onConfirm() {
        DialogHelper.visible(activity, FeedbackLambda(this))
    }
}
