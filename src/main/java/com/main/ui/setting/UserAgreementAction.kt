package com.main.ui.setting

import app.callback.settings.ClickBinder
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import app.permission.util.DialogHelper

/**
 * 用户协议事件处理类
 */
class UserAgreementAction(val activity: SecureActivity) : ClickBinder.ActionCallback {
    /**
     * On confirm, hands a UserAgreementLambda to DialogHelper.visible rather than opening
     * directly.
     */
    override fun onAction() {
        DialogHelper.visible(activity, UserAgreementLambda(this))
    }
}
