/*
 * Splash screen that runs a four-second progress sequence and then hands over to GuideActivity.
 * initViews sets first-run flags and starts three things: a counting text from 0 to 100, a
 * ValueAnimator that drives the progress bar through BigDecimalEvaluator, and an Rx countdown
 * whose completion calls navigateToNext. All three last about four seconds. onDestroy cancels the
 * animator and disposes the countdown so neither outlives the activity.
 */
package com.evsanor.ozlskdj.speedup

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.callback.settings.Settings
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.permission.util.loadNative
import com.app.activity.BaseActivity
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.startActivity
import kotlin.random.Random

class SplashActivity : BaseActivity() {
    /**
     * Kept so onDestroy can cancel the animation; null until startProgressAnimation runs.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * Countdown subscription, kept so onDestroy can stop the pending navigation.
     */
    var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
        Settings.put("isFirst2", true)
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_waste))
        ThemeManager.setStatusBar(this, false)
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_back), object : ClickBinder.ActionCallback {
            override fun onAction() {
                finish()
            }
        })
        Random.nextInt(9)
        // The 4000 ms duration matches the progress animator and the four-tick countdown, so the
        // text reaches 100 around when navigation happens.
        findViewById<CountingTextView>(R.id.tv_speedup).setDuration(4000)
        findViewById<CountingTextView>(R.id.tv_speedup).animateRange("0", "100")
        startProgressAnimation()
        startCountdown()
    }

    override fun initData() {
        loadNative(findViewById<FrameLayout>(R.id.fl_g_a))
    }

    fun startProgressAnimation() {
        // The accelerate-decelerate interpolator reshapes the fraction before BigDecimalEvaluator
        // maps it, so the bar starts and ends slowly.
        progressAnimator = ValueAnimator.ofObject(BigDecimalEvaluator(), BigDecimal(0), BigDecimal(100)).apply {
            duration = 4000
            interpolator = AccelerateDecelerateInterpolator()
            // Each frame rounds the BigDecimal to a whole number half up, e.g. 49.5 becomes 50,
            // before writing it to the bar.
            addUpdateListener { animation ->
                val evaluatedValue = (animation.animatedValue as BigDecimal)
                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toInt().toString()
                findViewById<ProgressBar>(R.id.pb_progress).progress = evaluatedValue.toInt()
            }
            start()
        }
    }

    // Ticks once a second for four seconds, then moves on to the guide screen
    fun startCountdown() {
        // With an initial delay and a period of 1 s, values 0 to 3 arrive at 1, 2, 3 and 4 s, and
        // completion follows the last one. observeOn puts ticks and completion on the main thread,
        // where navigateToNext starts an activity.
        countdownDisposable = Observable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CountdownConsumer)
            .doOnComplete(Action { navigateToNext() })
            .subscribe()
    }

    /**
     * Finishing after starting GuideActivity keeps the splash out of the back stack.
     */
    fun navigateToNext() {
        startActivity<GuideActivity>()
        finish()
    }

    /**
     * Stops animator updates to the views and prevents navigateToNext from firing once the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
        countdownDisposable?.dispose()
    }

    /**
     * Only the countdown's completion drives behaviour, so each tick passed here has no effect.
     */
    private object CountdownConsumer : Consumer<Long> {
        override fun accept(t: Long) {
            //do nothing
        }
    }

    /**
     * Linear interpolation for BigDecimal: start + (end - start) × fraction. From 0 to 100 with
     * fraction 0.25 it returns 25. Both values must be non-null BigDecimals, or the cast or the
     * arithmetic throws.
     */
    class BigDecimalEvaluator : TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            val startDecimal = startValue as BigDecimal?  // 起始数
            val endDecimal = endValue as BigDecimal?      // 结束数
            return endDecimal!!.subtract(startDecimal).multiply(BigDecimal(fraction.toDouble())).add(startDecimal)
        }
    }
}
