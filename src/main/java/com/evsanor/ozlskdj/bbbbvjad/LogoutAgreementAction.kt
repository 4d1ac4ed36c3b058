/*
 * Shows the activity's logout confirmation dialog and routes its confirm click to
 * ConfirmLogoutListener, which calls the activity's showLogoutDialog.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.dialog.LogoutConfirmDialog

/**
 * 展示注销确认弹窗
 */
class LogoutAgreementAction(val owner: LogoutClickCallback) : () -> Unit {

    override fun invoke() {
        showAgreementDialog()
    }

    fun showAgreementDialog() {
        val ctx = owner.activity
        // The dialog is built once and cached on the activity; later calls reuse it but still
        // replace its click listener.
        if (ctx.logoutNoticeDialog == null) {
            ctx.logoutNoticeDialog = LogoutConfirmDialog(ctx, 0)
        }
        ctx.logoutNoticeDialog!!.setOnClickListener(ConfirmLogoutListener(this))
        ctx.logoutNoticeDialog!!.show()
    }
}
