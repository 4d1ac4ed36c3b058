/*
 * Runs a network speed test screen: once the layout and an ad are set up, a six-second countdown
 * labels the start button, and when it ends the loading view appears and the speed test view model
 * is started and observed. Each result the view model emits is routed by its latency field into a
 * shared SpeedModel and into PushSettings. The final result posts a runnable that shows a toast,
 * opens FinishActivity with the formatted top speed and closes this screen. Pressing back cancels
 * the test, and onDestroy stops the timer and clears posted runnables.
 */
package com.dalvetix.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lf.wifi.stllzs.R
import com.app.activity.BaseActivity
import com.evsanor.ozlskdj.finish.FinishActivity
import app.net.speed.FileSizeUtil
import app.net.speed.PingResult
import app.net.speed.model.SpeedModel
import app.net.speed.test.SpeedTestViewModel
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.callback.settings.ToastUtils.showLong
import app.agreement.store.PushSettings
import app.permission.util.loadAd
import org.jetbrains.anko.startActivity

class SpeedTestActivity2 : BaseActivity() {
    /**
     * Main-thread handler that carries the delayed FinishRunnable; its queue is cleared both in
     * FinishRunnable and in onDestroy.
     */
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    internal var countDownTimer : CountDownTimer? = null
    /**
     * Stays null until observeSpeedTest runs, which is why onBackPressed uses a null-safe call on
     * it.
     */
    private var speedTestViewModel: SpeedTestViewModel? = null

    override fun getLayoutId(): Int {
        return 2131427370
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val rl_com_title = findViewById<RelativeLayout>(R.id.rl_com_title)
        ThemeManager.applyTitleBar(this, rl_com_title)
        ThemeManager.setStatusBar(this,false)

        findViewById<TextView>(R.id.tv_text).text = android.text.Html.fromHtml("当前网速波动较大，<font color='#FFF385'>急需测速</font>")

        val back = findViewById<ImageView>(R.id.iv_com_back)

        ClickBinder.bind(back, ClickBinder.ActionCallback {
            onBackPressed()
        })

        val tvCommit = findViewById<AppCompatTextView>(R.id.tv_commit)

        // The start button's click is handled by CountdownFinisher, which is given this activity.
        ClickBinder.bind(tvCommit, CountdownFinisher(this@SpeedTestActivity2))


    }

    override fun initData() {


        val flGA = findViewById<FrameLayout>(R.id.fl_g_a)

        loadAd(this, flGA)

        startCountdown(1)
    }

    fun startCountdown(type: Int) {
        // counts down the start button and starts the test on its own after six seconds
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so 4200 ms left shows 4. A tick with
                // under a second left would give 0 and is skipped, so the label never reads 0S.
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds == 0) return
                val tvCommit = findViewById<AppCompatTextView>(R.id.tv_commit)
                tvCommit.text = "立即测速 (" + seconds + "S)"
            }

            override fun onFinish() {
                showLoading()
            }
        }.start()


    }

    internal fun showLoading(showDialog : Boolean = false){
        val rl_loading = findViewById<RelativeLayout>(R.id.rl_loading)
        rl_loading.visibility = View.VISIBLE
        val lottieAnimationView = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav_fcw_loading)

        lottieAnimationView.visibility = View.VISIBLE
        observeSpeedTest(showDialog)

    }

    fun observeSpeedTest(showDialog : Boolean) {

        // The view model is scoped to this activity. The observer added below is tied to this
        // activity's lifecycle, and a fresh SpeedModel collects the values of this run.
        speedTestViewModel = ViewModelProviders.of(this).get<SpeedTestViewModel>(
            SpeedTestViewModel::class.java
        )
        speedTestViewModel!!.start()

        val mSpeedModel = SpeedModel()

        speedTestViewModel!!.observeResults().observe(this, SpeedResultObserver(mSpeedModel))
    }

    private inner class SpeedResultObserver<T>(private val model: SpeedModel) :
        Observer<T> {
        override fun onChanged(t: T) {
            // Each emitted value is cast to PingResult, and null results are ignored.
            val pingResult = t as PingResult?
            if (pingResult != null) {
                Math.random()
                val realTimeValue: Int = pingResult.getAvg()
                when (pingResult.getLatency()) {
                    5 -> {
                        val fileSize = FileSizeUtil.toFileSize(realTimeValue.toLong())
                        // Keeps a running maximum across results with latency 5. The final step
                        // reports this maximum, not the average.
                        if (realTimeValue > model.maxSpeed) {
                            model.maxSpeed = realTimeValue
                        }
                        val formatDecimal = FileSizeUtil.formatDecimal(
                            fileSize.value
                        )
                        PushSettings.getInstance().setPushDelay(formatDecimal.toFloat())
                    }

                    // Positive values are stored as the delay, while zero or negative ones become
                    // -1.
                    3 -> if (realTimeValue > 0) {
                        model.netDelay = realTimeValue
                    } else {
                        model.netDelay = -1
                    }

                    // the last step opens the result screen shortly after the test ends
                    6 -> {
                        model.averageSpeed = realTimeValue
                        val fileSize2 = FileSizeUtil.toFileSize(
                            model.maxSpeed.toLong()
                        )
                        val number: String = FileSizeUtil.formatDecimal(fileSize2.value)

                        mainHandler.postDelayed(
                            FinishRunnable(number),
                            500
                        )
                    }
                }
            }
        }

        private inner class FinishRunnable internal constructor(val text : String ) :
            Runnable {
             override fun run() {
                // Dropping every pending message first means that if the final result arrived
                // twice, the second queued runnable is removed before it can open another screen.
                mainHandler.removeCallbacksAndMessages(null)

                 showLong("测速完成")

                 startActivity<FinishActivity>(
                     "from_statu" to 3,
                     "number" to text
                 )

                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Cancels the running test before closing; the superclass back handling is not called.
        speedTestViewModel?.cancelTest()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops onFinish from starting the test after the screen is gone.
        // Clearing the handler keeps a queued FinishRunnable from launching FinishActivity.
        countDownTimer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
    }
}
