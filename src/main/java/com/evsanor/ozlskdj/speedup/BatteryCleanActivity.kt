/*
 * Shows a battery-clean screen that waits out a short countdown, then shows an interstitial ad and
 * opens the result screen while closing itself. initViews sets up the screen, starts the countdown
 * and loads an ad into a frame. The countdown Disposable is the state shared by the lifecycle
 * methods: pausing or going back disposes it, and onResume starts a new one from zero if it was
 * disposed.
 */
package com.evsanor.ozlskdj.speedup

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.callback.settings.ClickBinder
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.permission.util.loadAd
import app.permission.util.showInterstitialAd
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import com.umeng.analytics.MobclickAgent
import com.evsanor.ozlskdj.finish.FinishActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BatteryCleanActivity : BaseActivity() {
    /**
     * Null until startCountdown first runs, so every use goes through a safe call.
     */
    private var countdown: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.acitivy_battery_plus
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        // Stops the countdown before leaving, so its completion cannot open the result screen
        // after the user has backed out.
        countdown?.dispose();
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Disposing here means the ad and result screen never fire while the activity is in the
        // background.
        countdown?.dispose();
    }

    override fun onResume() {
        super.onResume()
        // Back in the foreground: count again what onPause cancelled.
        if (countdown?.isDisposed == true) startCountdown()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)

        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_waste))
        ThemeManager.setStatusBar(this, false)
        MobclickAgent.onEvent(this, "yjsdw_battery")
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickBinder.ActionCallback {
            override fun onAction() {
                onBackPressed()
            }
        })

        startCountdown()
        loadAd(this, findViewById<FrameLayout>(R.id.fl_g_a))
    }

    private fun openResultAndClose() {
        // Passes the extra "from_statu" with the value 4 to the result screen.
        startActivity(Intent(this@BatteryCleanActivity, FinishActivity::class.java).putExtra("from_statu",4))
        countdown?.dispose()
        finish()
    }

    // Counts five seconds on the main thread, then shows the interstitial and opens the result page.
    fun startCountdown() {
        // Arguments are start 0, count 5, initial delay 1 and period 1, so the values 0 to 4 are
        // emitted at seconds 1 to 5, and the stream completes after the fifth value.
        countdown = Observable.intervalRange(
            0, 5, 1,
            1, TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

            }
            .doOnComplete {
                // The screen closes only if showInterstitialAd calls this callback.
                showInterstitialAd(this) { openResultAndClose() }
            }
            .subscribe()
    }

}
