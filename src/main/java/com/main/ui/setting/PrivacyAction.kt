package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.DialogHelper

/**
 * 隐私政策事件处理类
 */
class PrivacyAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a PrivacyLambda to DialogHelper.visible rather than opening directly.
     */
    override fun onAction() {
        DialogHelper.visible(activity, PrivacyLambda(this))
    }
}
