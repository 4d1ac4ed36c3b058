/*
 * Sets up preset_dialog in the WifiLoadingDialog style at construction. context!! throws on a null
 * context, and the callback runs before dismiss, while the dialog still shows.
 */
package com.jalverex.oooosidjx

import android.app.Dialog
import android.content.Context
import android.view.View
import app.ui.dialog.ConfirmCallback
import com.lf.wifi.stllzs.R

/** Wi-Fi tip; its button runs the callback and closes. */
class WifiTipDialog(context: Context?, callback: ConfirmCallback) : Dialog(context!!, R.style.WifiLoadingDialog) {
    init {
        setContentView(R.layout.preset_dialog)
        findViewById<View>(R.id.ok_btn).setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
    }
}
