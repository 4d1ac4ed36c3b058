/*
 * Runs a signal-boost screen that shows a random percentage and counts down six seconds on the
 * commit button. It then plays a 0-to-100% counting animation and opens FinishActivity with
 * from_statu 6. The loading step is reached either by the countdown's onFinish (ifTapClick false)
 * or by a tap, which calls showInterstitialAd first and then showLoading(true). The countDownTimer
 * field is shared by the countdown, the tap handler and onDestroy, each of which can cancel it.
 */
package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lf.wifi.stllzs.R
import com.zenrerel.CountingTextView
import com.app.activity.BaseActivity
import com.evsanor.ozlskdj.finish.FinishActivity
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.permission.util.randomInt
import app.permission.util.loadNative
import app.permission.util.showInterstitialAd
import org.jetbrains.anko.startActivity

class SignalBoostActivity2 : BaseActivity() {
    /**
     * Each view property is a getter, so every access calls findViewById again rather than caching
     * the view.
     */
    private val rl_com_title: View get() = findViewById(R.id.rl_com_title)
    private val tv_common_title: TextView get() = findViewById(R.id.tv_common_title)
    private val tv_text: TextView get() = findViewById(R.id.tv_text)
    private val tv_zq: TextView get() = findViewById(R.id.tv_zq)
    private val iv_com_back: View get() = findViewById(R.id.iv_com_back)
    private val tv_commit: TextView get() = findViewById(R.id.tv_commit)
    private val rl_loading: View get() = findViewById(R.id.rl_loading)
    private val lav_fcw_loading: View get() = findViewById(R.id.lav_fcw_loading)
    private val tv_loading: CountingTextView get() = findViewById(R.id.tv_loading)
    private val fl_g_a: FrameLayout get() = findViewById(R.id.fl_g_a)
    /**
     * Drawn once when the activity is constructed and used only for the tv_zq label.
     */
    private var progress = randomInt(11,19)
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * The layoutIndex parameter is not read in the body.
     */
    private fun startCountdown(layoutIndex: Int) {
        // 创建一个6秒的倒计时，每秒更新一次UI
        countDownTimer = object : CountDownTimer(6000, 1000) {
            // onTick方法在计时器的倒计时过程中每秒被调用
            override fun onTick(millisUntilFinished: Long) {
                // 将剩余时间从毫秒转换为秒
                val secondsLeft = (millisUntilFinished / 1000).toInt()
                // A tick with under 1000 ms left, e.g. 999 / 1000 = 0, returns early, so the
                // button never shows "0S" and keeps its previous label.
                if (secondsLeft == 0) {
                    return
                }
                tv_commit.text = "立即增强 (${secondsLeft}S)"
            }

            // onFinish方法在计时器完成时被调用
            override fun onFinish() {
                // 倒计时结束后显示加载进度
                showLoading()
            }
        }.start()
    }

    /**
     * ifTapClick decides whether the end listener shows an interstitial: the tap path has already
     * called showInterstitialAd, so it goes straight to openSuccess.
     */
    private fun showLoading(ifTapClick: Boolean = false){
        rl_loading.visibility = View.VISIBLE
        lav_fcw_loading.visibility = View.VISIBLE
        tv_loading.duration = 3000
        tv_loading.animateRange("0", "100")
        tv_loading.postfixString = "%"
        // 设置计数结束监听器
        tv_loading.setOnEndListener(object : CountingTextView.OnEndListener {
            override fun onEnd() {
                if (ifTapClick){
                    openSuccess()
                    return
                }
                showInterstitialAd(this@SignalBoostActivity2) {
                    openSuccess()
                }
            }

        })
    }

    private fun openSuccess() {
        // Finishing here removes this screen, so going back from FinishActivity does not return to
        // it.
        startActivity<FinishActivity>("from_statu" to 6)
        finish()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 使用ThemeManager应用标题栏样式
        ThemeManager.applyTitleBar(this, rl_com_title)
        
        // 设置状态栏样式
        ThemeManager.setStatusBar(this, false)
        
        intent.getBooleanExtra("ifFromGuidePage",false)

        tv_common_title.text = "信号增强"
        val tvText = "网络信号<font color='#FFF385'>不稳定</font>"
        tv_text.text = Html.fromHtml(tvText)
        tv_zq.text = "${progress}%"
        ClickBinder.bind(iv_com_back, object : ClickBinder.ActionCallback {
            override fun onAction() {
                finish()
            }
        })

        ClickBinder.bind(tv_commit, object : ClickBinder.ActionCallback {
            override fun onAction() {
                // Cancelling first stops onFinish from starting a second showLoading while the tap
                // path is running.
                countDownTimer?.cancel()
                showInterstitialAd(this@SignalBoostActivity2) {
                    showLoading(true)
                }
            }
        })
    }

    override fun initData() {
        // The countdown starts here, separately from the view setup in initViews.
        loadNative(fl_g_a)
        startCountdown(1)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_signal_boost_2
    }

}
