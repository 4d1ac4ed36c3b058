/*
 * Guide screen opened after the splash. Setup writes first-run and guide flags to Settings, themes
 * the title bar and status bar, and binds two tap handlers. One handler closes the screen. The
 * other goes through an interstitial ad and a confirmation dialog to FinishActivity. initData
 * fills the native ad slot.
 */
package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.callback.settings.Settings
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.dialog.LottieDialog
import app.permission.util.loadNative
import app.permission.util.showInterstitialAd
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import com.evsanor.ozlskdj.finish.FinishActivity
import org.jetbrains.anko.startActivity

class GuideActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun initViews(savedInstanceState: Bundle?) {
        // Both flags are written as true every time this screen is set up, not only on the first
        // visit.
        Settings.put("isFirst", true)
        Settings.put("isGuide", true)
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_waste))
        ThemeManager.setStatusBar(this, false)
        // The title-bar container rl_waste doubles as a close control; tapping it finishes the
        // activity without opening FinishActivity.
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickBinder.ActionCallback {
            override fun onAction() {
                finish()
            }
        })
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_ljcl), object : ClickBinder.ActionCallback {
            override fun onAction() {
                // The dialog is built only inside the block handed to showInterstitialAd, so the
                // tap itself never opens it directly.
                showInterstitialAd(this@GuideActivity) {
                    LottieDialog(this@GuideActivity, 2).apply {
                        setOnConfirmListener(object : LottieDialog.OnConfirmListener {
                            override fun onConfirm() {
                                // Opens FinishActivity with the extra from_statu set to 8, then
                                // finishes so back navigation skips this guide.
                                this@GuideActivity.startActivity<FinishActivity>(
                                    Pair("from_statu", 8)
                                )
                                finish()
                            }

                        })
                    }.show()
                }
            }
        })
    }

    override fun initData() {
        loadNative(findViewById<FrameLayout>(R.id.fl_g_a))
    }
}
