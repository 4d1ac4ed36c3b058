/*
 * When the logout confirm dialog is confirmed, reaches the activity through the action and its
 * callback, then calls showLogoutDialog.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.dialog.LogoutConfirmDialog

/**
 * 注销确认点击事件监听
 */
class ConfirmLogoutListener(val owner: LogoutAgreementAction) : LogoutConfirmDialog.OnConfirmListener {
    override fun onClick() {
        owner.owner.activity.showLogoutDialog()
    }
}
