package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.PermissionUtil as DialogHelper
import java.util.concurrent.atomic.AtomicReference

class DelayedNavigationTask(
    val activity: FinishActivity,
    val elementRef: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.loadInter(activity, HAGZBANMSYClosure1x1(this))
    }
}
