/*
 * On the dialog's exit action, shows a short toast, then posts the activity's exitRunnable on its
 * delayedHandler.
 */
package com.evsanor.ozlskdj.bbbbvjad

import android.widget.Toast
import app.feel.dialog.ExitConfirmDialog

/**
 * 撤销协议后显示Toast，并在3秒后退出应用
 */
class RevokedToastListener(val owner: RevokeAction) : ExitConfirmDialog.ActionListener {
    override fun onExit() {
        Toast.makeText(owner.owner.activity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        // The delay is given in milliseconds, so 3000 matches the 3 seconds announced in the
        // toast.
        owner.owner.activity.delayedHandler.postDelayed(
            owner.owner.activity.exitRunnable,
            3000
        )
    }
}
