/*
 * Shows the activity's revoke dialog and routes its exit action to RevokedToastListener, which
 * schedules the app exit.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.feel.dialog.ExitConfirmDialog

/**
 * 展示撤销协议弹窗
 */
class RevokeAction(val owner: RevokeCallback) : () -> Unit {

    override fun invoke() {
        showRevokeDialog()
    }

    fun showRevokeDialog() {
        val ctx = owner.activity
        // The dialog is created once and kept on the activity; each call reuses it and attaches a
        // fresh listener.
        if (ctx.revokeDialog == null) {
            ctx.revokeDialog = ExitConfirmDialog(ctx)
        }
        ctx.revokeDialog!!.setOnClickListener(RevokedToastListener(this))
        ctx.revokeDialog!!.show()
    }
}
