package com.evsanor.ozlskdj.bbbbvjad

import app.feel.dialog.ExitConfirmDialog as RevokeAgreementDialog

/**
 * 展示撤销协议弹窗
 */
class RevokeAction(val owner: RevokeCallback) : () -> Unit {

    override fun invoke() {
        showRevokeDialog()
    }

    fun showRevokeDialog() {
        val ctx = owner.activity
        // Created once per activity and reused; the listener is set again on every show.
        if (ctx.checkCallback == null) {
            ctx.checkCallback = RevokeAgreementDialog(ctx)
        }
        ctx.checkCallback!!.setOnClickListener(RevokedToastListener(this))
        ctx.checkCallback!!.show()
    }
}
