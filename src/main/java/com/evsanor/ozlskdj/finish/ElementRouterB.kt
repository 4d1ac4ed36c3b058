package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper
import com.evsanor.ozlskdj.speedup.MainActivity
import java.util.concurrent.atomic.AtomicReference
import nav.launcher.support.helpers.ActivityStarter

class ElementRouterB(
    val activity: FinishActivity,
    val elementRef: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.visible(activity) {
            when (elementRef.get()) {
                6 -> activity.finish()
                7 -> activity.finish()
                8 -> {
                    ActivityStarter.navigateByElement(activity, MainActivity::class.java, emptyArray())
                    activity.finish()
                }
            }
        }
    }
}
