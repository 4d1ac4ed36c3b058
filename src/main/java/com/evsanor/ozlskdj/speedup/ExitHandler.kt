package com.evsanor.ozlskdj.speedup

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper

/**
 * Runs RefreshAction only after DialogHelper.confirmThen lets it through, never directly on click.
 */
class ExitHandler(val activity: AddPasswordActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.confirmThen(activity, RefreshAction(this))
    }
}
