package com.evsanor.ozlskdj.finish

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper
import com.evsanor.ozlskdj.speedup.SpeedupActivity as RouteTargetC
import com.evsanor.ozlskdj.speedup.BatteryCleanActivity as RouteTargetG
import com.evsanor.ozlskdj.speedup.SplashActivity
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.internals.AnkoInternals

class ElementRouterC(
    val activity: FinishActivity,
    val elementRef: AtomicReference<Int?>
) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.visible(activity) {
            when (elementRef.get()) {
                4 -> {
                    AnkoInternals.internalStartActivity(activity, SplashActivity::class.java, emptyArray())
                    activity.finish()
                }
                7 -> {
                    AnkoInternals.internalStartActivity(activity, RouteTargetG::class.java, emptyArray())
                    activity.finish()
                }
                8 -> {
                    AnkoInternals.internalStartActivity(activity, RouteTargetC::class.java, emptyArray())
                    activity.finish()
                }
            }
        }
    }
}
