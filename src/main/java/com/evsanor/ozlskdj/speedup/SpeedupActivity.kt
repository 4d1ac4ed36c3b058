/*
 * Runs a four-second fake speed-up in which a counting text, a progress bar and an Rx timer all
 * run for 4000 ms. When the timer completes, the activity opens ResultActivity2 and finishes. The
 * animator and the timer subscription are kept in fields so onDestroy can stop both. Without that,
 * the timer could still launch the result page after this screen is gone.
 */
package com.evsanor.ozlskdj.speedup

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.callback.settings.Settings
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.permission.util.loadAd
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import com.app.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.startActivity
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class SpeedupActivity : BaseActivity() {
    private var animator: ValueAnimator? = null
    private var timerDisposable: Disposable? = null

    /**
     * Interpolates linearly between two BigDecimal values; for example, from 0 to 100 at fraction
     * 0.25 it returns 25. The casts throw if the animator is given anything other than BigDecimal.
     */
    class BigDecimalEvaluator : TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
            val startDecimal = startValue as BigDecimal
            val endDecimal = endValue as BigDecimal
            return (endDecimal - startDecimal) * BigDecimal(fraction.toDouble()) + startDecimal
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        timerDisposable?.dispose()
    }

    private fun startCountdown() {
        // Emits 0 to 3, the first after one second and then one each second, so completion and the
        // page switch come about four seconds in, matching the animations.
        timerDisposable =
                Observable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(NoOpLongConsumer)
                        .doOnComplete { launchResultPage() }
                        .subscribe()
    }

    private fun startProgressAnimation() {
        animator =
                ValueAnimator.ofObject(BigDecimalEvaluator(), BigDecimal(0), BigDecimal(100))
                        .apply {
                            duration = 4000
                            interpolator = AccelerateDecelerateInterpolator()
                            addUpdateListener { animation ->
                                val animFloat = animation.animatedValue as BigDecimal
                                // Rounds half up to a whole number, for example 49.5 becomes 50,
                                // before it is used as progress from 0 to 100.
                                val newValue = animFloat.setScale(0, BigDecimal.ROUND_HALF_UP)
                                val newString = newValue.toInt().toString()
                                val progressBar = findViewById<ProgressBar>(R.id.pb_progress)
                                progressBar.progress = newString.toInt()
                            }
                        }
        animator?.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_speedup
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst", true)
        Settings.put("isFirst2", true)
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_waste))
        ThemeManager.setStatusBar(this, false)
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickBinder.ActionCallback {
            override fun onAction() {
                finish()
            }
        })
        Random.nextInt(9)
        // Uses the same 4000 ms as the progress animator and the countdown timer.
        findViewById<CountingTextView>(R.id.tv_speedup).setDuration(4000L)
        findViewById<CountingTextView>(R.id.tv_speedup).animateRange("0", "100")
        startProgressAnimation()
        // Started last; its completion, not the animations, decides when the result page opens.
        startCountdown()
    }

    override fun initData() {
        loadAd(this, findViewById<FrameLayout>(R.id.fl_g_a))
    }

    private fun launchResultPage() {
        startActivity<ResultActivity2>()
        finish()
    }
}
