package com.evsanor.ozlskdj.speedup

import app.callback.settings.ClickBinder
import app.permission.util.PermissionUtil as DialogHelper

/**
 * Runs RefreshAction only after DialogHelper.loadInter lets it through, never directly on click.
 */
class ExitHandler(val activity: AddPasswordActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.loadInter(activity, RefreshAction(this))
    }
}
