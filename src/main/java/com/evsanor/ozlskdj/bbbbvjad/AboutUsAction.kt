/*
 * Invoked as a function: logs the "gywm" analytics event against the owner's activity, then starts
 * AboutActivity from that activity.
 */
package com.evsanor.ozlskdj.bbbbvjad

import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

/**
 * 上报点击事件并打开关于我们页面
 */
class AboutUsAction(val owner: AboutUsCallback) : () -> Unit {

    override fun invoke() {
        openAboutUs()
    }

    fun openAboutUs() {
        MobclickAgent.onEvent(owner.activity, "gywm")
        owner.activity.startActivity<AboutActivity>()
    }
}
