/*
 * Runs a timed four-step progress screen. initData fills the step list, then starts a progress-bar
 * animation, a counting text and a countdown timer. All three use the same span of (items.size +
 * 1) * stepDuration, which is 4000 ms for four items, so they finish together. Each timer tick
 * marks one step complete; when the timer finishes, SignalBoostActivity2 opens and this screen
 * closes. The timer and animator are kept in fields so onDestroy can cancel them.
 */
package com.evsanor.ozlskdj.speedup

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pet.result.SignalItem
import com.umeng.analytics.MobclickAgent
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R
import com.zenrerel.CountingTextView

import app.ui.adapter.list.TaskAdapter
import app.callback.settings.ClickBinder
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import app.permission.util.loadNative
import org.jetbrains.anko.startActivity
import java.math.BigDecimal

class SignalBoostActivity : BaseActivity() {
    /**
     * Each of these getters calls findViewById again on every access; none of them caches the
     * view.
     */
    private val rl_waste: View get() = findViewById(R.id.rl_waste)
    private val fl_g_a: FrameLayout get() = findViewById(R.id.fl_g_a)
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    private val tv_tip: TextView get() = findViewById(R.id.tv_tip)
    private val rc_list: RecyclerView get() = findViewById(R.id.rc_list)
    private val pb_progress: ProgressBar get() = findViewById(R.id.pb_progress)
    private val tv_speedup: CountingTextView get() = findViewById(R.id.tv_speedup)
    private val im_back: View get() = findViewById(R.id.im_back)

    private val adapter: TaskAdapter = TaskAdapter(this)

    /**
     * This list is handed to the adapter in initData, and onTick later changes its entries in
     * place.
     */
    val items: MutableList<SignalItem> = ArrayList()

    var animator: ValueAnimator? = null

    /**
     * Each step gets one slot of this many milliseconds.
     */
    val stepDuration = 800L

    var countDownTimer: CountDownTimer? = null


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending onFinish from opening the next screen after this one is
        // gone, for example when the user leaves through the back button.
        countDownTimer?.cancel()
        animator?.cancel()
    }

    override fun onPause() {
        super.onPause()

    }

    fun startCountdown() {
        // The timer is one slot longer than there are steps, so with four items it runs 4000 ms
        // and ticks every 800 ms.
        countDownTimer = object : CountDownTimer((items.size + 1) * stepDuration, stepDuration) {
            override fun onTick(millisUntilFinished: Long) {
                // Marks the step whose time slot has just elapsed
                if (items.size > (millisUntilFinished / stepDuration).toInt()) {
                    val lastItemIndex =
                        items.size - (millisUntilFinished / stepDuration).toInt() - 1
                    if (lastItemIndex < items.size) {
                        items[lastItemIndex].isComplete = true
                        adapter.notifyItemChanged(lastItemIndex)
                        rc_list.smoothScrollToPosition(lastItemIndex)
                    }
                }
            }

            override fun onFinish() {
                // Calling finish after the launch means going back from the next screen does not
                // return here.
                startActivity<SignalBoostActivity2>()
                finish()
            }
        }
        countDownTimer?.start()
    }

    fun startProgressAnimation() {
        animator = ValueAnimator.ofObject(BigDecimalEvaluator(), BigDecimal(0), BigDecimal(100))
        // The accelerate-decelerate interpolator moves the bar slowly at both ends, so it does not
        // keep pace with the evenly spaced ticks.
        animator?.duration = (items.size + 1) * stepDuration
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.addUpdateListener {
            val animatedValue = it.animatedValue as BigDecimal
            // Rounds half up to a whole percent, so an animated value of 42.5 shows as 43.
            val value = animatedValue.setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString()
            pb_progress.progress = value.toInt()
        }
        animator?.start()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ThemeManager.applyTitleBar(this, rl_waste)

        loadNative(fl_g_a)

    }


    override fun initData() {

        // These three flags are set to true every time this screen opens.
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
        Settings.put("isGuide", true)

        tv_title.text = "信号增强"

        tv_tip.text = "网络信号检测中…"

        items.add(SignalItem("内置天线调节", false))
        items.add(SignalItem("直放站系统优化", false))
        items.add(SignalItem("弱信号弥补", false))
        items.add(SignalItem("VPN信号增强", false))

        startProgressAnimation()

        MobclickAgent.onEvent(this@SignalBoostActivity, "bdcs_course")

        rc_list.layoutManager = LinearLayoutManager(this)
        rc_list.adapter = adapter
        // Without an item animator, notifyItemChanged redraws the row with no change animation.
        rc_list.itemAnimator = null
        adapter.setList(items)

        // The counter uses the same span as the bar and the timer, so all three end together.
        tv_speedup.duration = (items.size + 1) * stepDuration
        tv_speedup.animateRange("0", "100")
        tv_speedup.postfixString = "%"

        ClickBinder.bind(im_back, object : ClickBinder.ActionCallback {
            override fun onAction() {
                finish()
            }

        })

        startCountdown()
    }

    // Linear interpolation between two BigDecimal values
    class BigDecimalEvaluator : TypeEvaluator<Any> {
        /**
         * Example: from 0 to 100 at fraction 0.25, the result is 0 + 100 × 0.25 = 25.
         */
        override fun evaluate(fr: Float, startValue: Any, endValue: Any): Any {
            val startDecimal = startValue as BigDecimal
            val endDecimal = endValue as BigDecimal
            return startDecimal.add((endDecimal.subtract(startDecimal)).multiply(BigDecimal(fr.toDouble())))
        }
    }

    override fun getLayoutId(): Int {
        return 2131427360
    }
}
