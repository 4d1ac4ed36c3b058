package com.evsanor.ozlskdj.speedup

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper

/**
 * Runs SavePasswordAction only after DialogHelper.confirmThen lets it through, never directly on click.
 */
class SavePasswordCallback(val activity: AddPasswordActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.confirmThen(activity, SavePasswordAction(this))
    }
}
