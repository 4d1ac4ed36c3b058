/*
 * Result screen shown after the speed-up animation. It sets settings flags, reads the stored
 * device count from PushSettings, shows that count in highlighted text and loads an ad into its
 * container. The back area only finishes the screen. The action image hands off to
 * ResultClickHandler, which reads deviceCount back from this activity.
 */
package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import android.text.Html
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.agreement.store.PushSettings
import app.callback.settings.Settings
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R
import com.app.activity.BaseActivity

class ResultActivity2 : BaseActivity() {
    /**
     * Public so ResultClickHandler can pass it on; stays zero until initViews reads the stored
     * count.
     */
    var deviceCount : Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_result2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst", true)
        Settings.put("isGuide", true)
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_waste))
        ThemeManager.setStatusBar(this, false)
        deviceCount = PushSettings.getInstance().pushCount
        findViewById<TextView>(R.id.tv_text).text =
            Html.fromHtml("当前存在<font color='#FFFFFF'>${deviceCount}个</font>蹭网设备")
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickBinder.ActionCallback {
            override fun onAction() {
                finish()
            }
        })
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_ljcl), ResultClickHandler(this))
    }

    override fun initData() {
        loadAd(this, findViewById<FrameLayout>(R.id.fl_g_a))
    }
}
