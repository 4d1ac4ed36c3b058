package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper
import com.evsanor.ozlskdj.speedup.RouteTargetC
import com.evsanor.ozlskdj.speedup.RouteTargetG
import com.evsanor.ozlskdj.speedup.SplashActivity
import java.util.concurrent.atomic.AtomicReference
import nav.launcher.support.helpers.ActivityStarter

class ElementRouterC(
    val activity: FinishActivity,
    val elementRef: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.visible(activity) {
            when (elementRef.get()) {
                4 -> {
                    ActivityStarter.navigateByElement(activity, SplashActivity::class.java, emptyArray())
                    activity.finish()
                }
                7 -> {
                    ActivityStarter.navigateByElement(activity, RouteTargetG::class.java, emptyArray())
                    activity.finish()
                }
                8 -> {
                    ActivityStarter.navigateByElement(activity, RouteTargetC::class.java, emptyArray())
                    activity.finish()
                }
            }
        }
    }
}
