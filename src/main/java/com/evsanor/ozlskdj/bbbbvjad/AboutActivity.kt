/*
 * Shows an about screen. The back icon finishes the activity, and initData styles the title bar
 * and status bar, then fills in the title and the version name.
 */
package com.evsanor.ozlskdj.bbbbvjad

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.settings.AppVersionUtils
import app.callback.settings.ThemeManager
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R

class AboutActivity:BaseActivity() {
    override fun getLayoutId() = 2131427413

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        ThemeManager.setStatusBar(this, true)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        // Prefixes the version name with V, so a version name of 1.2 shows as V1.2.
        findViewById<TextView>(R.id.tv_version).text = "V${AppVersionUtils.getVersionName()}"
    }
}
