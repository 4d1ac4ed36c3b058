package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.DialogHelper

/**
 * 意见反馈事件处理类
 */
class FeedbackAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a FeedbackLambda to DialogHelper.visible rather than opening directly.
     */
    override fun onAction() {
        DialogHelper.visible(activity, FeedbackLambda(this))
    }
}
