/*
 * Runs a timed cooling screen. On each resume it animates a temperature readout from 1.00 up to a
 * random value. When that count ends it shows a status text and starts a CoolingTimer. initViews
 * first jumps straight to FinishActivity if a cooling was recorded under 30 minutes ago. onPause
 * detaches the end listener and cancels the timer, so nothing advances while the screen is paused.
 */
package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.settings.ClickBinder
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import com.lf.wifi.stllzs.R
import com.zenrerel.CountingTextView
import com.app.activity.BaseActivity
import com.evsanor.ozlskdj.finish.FinishActivity
import org.jetbrains.anko.startActivity
import java.math.BigDecimal
import java.util.Date
import kotlin.random.Random

class CoolingActivity : BaseActivity() {

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        val tvCoolTem = findViewById<CountingTextView>(R.id.tv_phone_cool_temperature)
        // nextInt's upper bound is exclusive, so this yields 330..450; scaled by 0.1 that gives
        // 33.0..45.0, e.g. 387 becomes 38.7.
        val randomInt       = Random.nextInt(330, 451)
        val bigDecimal      = BigDecimal(randomInt)
        val max             = bigDecimal.multiply(BigDecimal("0.1"))
        val tempToCoolDown = max
            .setScale(1, BigDecimal.ROUND_HALF_UP)
            .toDouble()

        tvCoolTem.animateRange("1.00", tempToCoolDown.toString())
        findViewById<CountingTextView>(R.id.tv_phone_cool_temperature).setDuration(2000)
        findViewById<CountingTextView>(R.id.tv_phone_cool_temperature).postfixString = " C°"
        // The listener fires when the count reaches its target; only then does the status text
        // change and the 4-second timer start.
        findViewById<CountingTextView>(R.id.tv_phone_cool_temperature).setOnEndListener( object : CountingTextView.OnEndListener {
            override fun onEnd() {
                val tvCoolState = findViewById<TextView>(R.id.tv_phone_cool_state)
                tvCoolState.text = "正在冷却下来…"
                startTimer()
            }
        } );
    }

    // onResume counts and times again from the start
    override fun onPause() {
        super.onPause()
        // Dropping the listener stops an animation that ends while paused from starting a timer.
        findViewById<CountingTextView>(R.id.tv_phone_cool_temperature).setOnEndListener(null)
        countDownTimer?.cancel()
    }
    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
        // Cooled down less than 30 minutes ago: go straight to the result screen
        if (Date().time - Settings.getLong("start_cooling_time") < 30 * 60 * 1000) {
            startActivity<FinishActivity>("from_statu" to 9)
            finish()
        }
        val rl_cool_top = findViewById<RelativeLayout>(R.id.rl_cool_top);
        ThemeManager.applyTitleBar(this ,rl_cool_top);
        ThemeManager.setStatusBar(this, false)
        ClickBinder.bind( findViewById<ImageView>(R.id.iv_back),
            object : ClickBinder.ActionCallback {
                override fun onAction() {
                    finish()
                }
            })
    }
    fun startTimer() {
        // Each call replaces the held timer; only onFinish does work, so the 1000 ms interval has
        // no visible effect.
        countDownTimer = CoolingTimer(this@CoolingActivity, 4000, 1000)
        countDownTimer?.start()
    }

    /**
     * Null until the first count ends; onPause cancels whatever timer is held here.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return 2131427405
    }
}
