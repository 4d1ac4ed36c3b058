package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.app.activity.BaseActivity
import com.evsanor.ozlskdj.finish.FinishActivity
import com.lf.wifi.stllzs.R
import com.zenrerel.CountingTextView

import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.permission.util.randomInt
import app.permission.util.loadNative
import app.permission.util.loadInter
import org.jetbrains.anko.startActivity

class ResultActivity : BaseActivity() {
    private val rl_com_title: View get() = findViewById(R.id.rl_com_title)
    private val iv_com_back: View get() = findViewById(R.id.iv_com_back)
    private val tv_commit: TextView get() = findViewById(R.id.tv_commit)
    private val tv_llxh: TextView get() = findViewById(R.id.tv_llxh)
    private val tv_zq: TextView get() = findViewById(R.id.tv_zq)
    private val rl_loading: View get() = findViewById(R.id.rl_loading)
    private val lav_fcw_loading: View get() = findViewById(R.id.lav_fcw_loading)
    private val tv_loading: CountingTextView get() = findViewById(R.id.tv_loading)
    private val fl_g_a: FrameLayout get() = findViewById(R.id.fl_g_a)
    private var timer: CountDownTimer? = null

    // 随机占比（11~39%）
    private val percent = randomInt(11, 39)
    // 显示数值（MB）：严重超标：800~1500MB
    private val memoryMb = randomInt(800, 1500)
    override fun getLayoutId(): Int {
        return R.layout.activity_result
    }

    override fun onBackPressed() {

        finish()
    }

    private fun startCountdown(v: Int) {
        // 倒计时结束后自动开始加载
        timer = object : CountDownTimer(6000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds == 0) return
                tv_commit.text = "立即优化 (${seconds}S)"
            }

            override fun onFinish() {
                showLoading()
            }
        }.start()
    }

    private fun openResultPage(): Unit {
        startActivity<FinishActivity>("from_statu" to 1)
        finish()
    }

    private fun showLoading(isGuide: Boolean = false): Unit {
        rl_loading.visibility = View.VISIBLE
        lav_fcw_loading.visibility = View.VISIBLE
        tv_loading.setDuration(3000L)
        tv_loading.animateRange("0", "100")
        tv_loading.setPostfixString("%")
        tv_loading.setOnEndListener(object : CountingTextView.OnEndListener {
            override fun onEnd() {
                if (isGuide) openResultPage()
                else {
                    loadInter {
                        openResultPage()
                    }
                }
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ThemeManager.applyTitleBar(this, rl_com_title)
        ThemeManager.setStatusBar(this, false)
        val ifFromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        tv_llxh.text = "$memoryMb" + "MB" + "（严重超标）"
        tv_zq.text = "$percent" + "%"

        ClickBinder.bind(iv_com_back, object : ClickBinder.ActionCallback {
            override fun onAction() {
                onBackPressed()
            }
        })

        ClickBinder.bind(tv_commit, object : ClickBinder.ActionCallback {
            override fun onAction() {
                timer?.cancel()
                loadInter {
                    showLoading(true)
                }
            }
        })
    }


    override fun initData() {
        loadNative(fl_g_a)

        startCountdown(1)
    }

    override fun onDestroy() {
        super.onDestroy()

        timer?.cancel()
    }
}
