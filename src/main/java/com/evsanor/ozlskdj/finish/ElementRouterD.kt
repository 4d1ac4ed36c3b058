package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper
import com.dalvetix.ui.SpeedTestActivity
import com.evsanor.ozlskdj.speedup.RouteTargetC
import com.evsanor.ozlskdj.speedup.RouteTargetG
import java.util.concurrent.atomic.AtomicReference
import nav.launcher.support.helpers.ActivityStarter

class ElementRouterD(
    val activity: FinishActivity,
    val elementRef: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.visible(activity) {
            when (elementRef.get()) {
                4 -> {
                    ActivityStarter.navigateByElement(activity, RouteTargetC::class.java, emptyArray())
                    activity.finish()
                }
                7 -> {
                    ActivityStarter.navigateByElement(activity, SpeedTestActivity::class.java, emptyArray())
                    activity.finish()
                }
                8 -> {
                    ActivityStarter.navigateByElement(activity, RouteTargetG::class.java, emptyArray())
                    activity.finish()
                }
            }
        }
    }
}
