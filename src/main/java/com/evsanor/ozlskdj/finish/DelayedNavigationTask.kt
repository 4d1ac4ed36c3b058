package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper
import java.util.concurrent.atomic.AtomicReference

class DelayedNavigationTask(
    val activity: FinishActivity,
    val elementRef: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    /** The status this result page shows; HAGZBANMSYClosure1x1 reads it by this name. */
    val fromStatus get() = elementRef

    override fun onAction() {
        DialogHelper.visible(activity, HAGZBANMSYClosure1x1(this))
    }
}
