/*
 * Runs a four-second speed-up screen in which a counting label and a progress bar both climb from
 * 0 to 100 while an Rx timer counts down, and the timer's completion opens ResultActivity and
 * closes this one. initViews starts the label, the animator and the timer together. onBackPressed
 * and onDestroy stop the animator and the timer, so no result screen follows once the user has
 * left. Views are looked up through findCachedView, which keeps each findViewById result by id.
 */
package com.evsanor.ozlskdj.speedup

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lf.wifi.stllzs.R
import com.zenrerel.CountingTextView
import com.app.activity.BaseActivity
import app.permission.util.loadAd
import app.callback.settings.ClickBinder
import app.callback.settings.ThemeManager
import app.callback.settings.Settings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.startActivity
import java.math.BigDecimal
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class SpeedUpActivity : BaseActivity() {


    /**
     * While this is false, pressing back cancels the animation and timer and closes the screen.
     */
    private var canExit: Boolean = false
    private var progressAnimator: ValueAnimator? = null
    private var timerDisposable: Disposable? = null



    // Layout resource id
    override fun getLayoutId(): Int = 2131427357

    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst",true)
        Settings.put("isFirst1",true)
        ThemeManager.applyTitleBar(this, findCachedView<RelativeLayout>(R.id.rl_waste)!!)
        ThemeManager.setStatusBar(this, false)
        intent.getBooleanExtra("ifFromGuidePage", false)

        ClickBinder.bind(findCachedView(R.id.rl_waste)!!, object : ClickBinder.ActionCallback {
            override fun onAction() {
                onBackPressed()
            }
        })
        Random.nextInt(9)

        // The label, the animator and the timer all run for 4 seconds, so the text, the bar and
        // the switch to the result screen finish together.
        findCachedView<CountingTextView>(R.id.tv_speedup)!!.setDuration(4000)
        findCachedView<CountingTextView>(R.id.tv_speedup)!!.animateRange("0", "100")
        findCachedView<CountingTextView>(R.id.tv_speedup)!!.setPostfixString("%")

        startProgressAnimation()
        startTimer()
    }


    private fun startTimer() {
        // The interval starts at 0 and emits 4 values, the first after 1 second and the rest 1
        // second apart. It emits 0 to 3 at seconds 1 to 4, so completion comes about 4 seconds
        // after the start.
        timerDisposable = Observable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(NoOpLongConsumer)
                .doOnComplete {
                    // This runs on the main thread because observeOn comes before it, which lets
                    // it start an activity and finish this one.
                    launchResultScreen()
                }
                .subscribe()
    }

    override fun initData() {

        loadAd(this, findCachedView<FrameLayout>(R.id.fl_g_a)!!, 2)


    }

    private fun launchResultScreen() {
        startActivity<ResultActivity>()
        canExit = false
        finish()
    }

    override fun onBackPressed() {
        if (!canExit) {
            progressAnimator?.cancel()
            // Disposing the timer before it completes keeps launchResultScreen from running after
            // back is pressed.
            timerDisposable?.dispose()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
        timerDisposable?.dispose()
    }

    private fun startProgressAnimation() {
        progressAnimator = ValueAnimator.ofObject(BigDecimalEvaluator(), BigDecimal(0), BigDecimal(100))
        progressAnimator?.duration = 4000
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator?.addUpdateListener { valueAnimator ->
            val result = (valueAnimator.animatedValue as BigDecimal).setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString()
            findCachedView<ProgressBar>(R.id.pb_progress)!!.progress = result.toInt()
        }
        progressAnimator?.start()
    }



    private class BigDecimalEvaluator : TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            val bigDecimalStart = startValue as BigDecimal?
            val bigDecimalEnd = endValue as BigDecimal?
            val result = bigDecimalEnd!!.subtract(bigDecimalStart)
            // Computes start + (end - start) * fraction, so with 0 and 100 a fraction of 0.25
            // gives 25.
            return result.multiply(BigDecimal(fraction.toDouble())).add(bigDecimalStart)
        }
    }






    var viewCache: HashMap<Int, View?>? = null
    private fun <T : View> findCachedView(resId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result is cached too, but because the check is for null, a missing view is looked
        // up again on the next call.
        var view: View? = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
        // uses the value.
        return view as T?
    }

}
