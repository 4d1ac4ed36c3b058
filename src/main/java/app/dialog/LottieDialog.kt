/*
 * Shows a bottom-anchored, non-cancelable progress dialog whose animation and tip text depend on
 * mode, while a counter runs from 0 to 100 over four seconds. onCreate sizes the window and calls
 * showProgress, which starts the counter and then startCountdown. A four-tick timer completes
 * after about four seconds, notifies the confirm listener and dismisses the dialog. Detaching from
 * the window disposes the timer, so an early dismissal skips the listener.
 */
package app.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

/**
 * 进度动画
 * @mode 1为防蹭网设备扫描，2为wifi优化中
 */
class LottieDialog(mContext: Context, private val mode: Int = 1) : BaseDialog(mContext) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun getLayoutId(): Int = R.layout.dialog_lottie

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    private var confirmListener: OnConfirmListener? = null
    /**
     * Kept so onDetachedFromWindow can stop the timer before it completes.
     */
    private var countdown: Disposable? = null

    fun setOnConfirmListener(l: OnConfirmListener) {
        confirmListener = l
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdown?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither outside touches nor the back key close it, so only the timer's completion
        // dismisses it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        showProgress()
    }

    override fun initViews() {

    }

    override fun getDimAmount(): Float = 1.0f

    fun showProgress() {
        // Any mode other than 1 or 2 shows neither animation and keeps the layout's own tip text.
        when (mode) {
            1 -> {
                findViewById<LottieAnimationView>(R.id.lottie_fcwjc).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tip).text = "防蹭网设备扫描中…"
            }
            2 -> {
                findViewById<LottieAnimationView>(R.id.lottie_wfbb).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tip).text = "WiFi优化中…"
            }
        }

        val countingTextView = findViewById<CountingTextView>(R.id.tv_count)
        // 4000 ms matches the timer's four one-second ticks, so the count reaches 100 as the
        // dialog closes.
        countingTextView.setDuration(4000L)
        countingTextView.animateRange("0", "100")
        startCountdown()
    }

    fun startCountdown() {
        // Emits 0, 1, 2 and 3 one second apart, starting after one second, then completes at about
        // 4 s.
        countdown = Observable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(TickConsumer)
            .doOnComplete(object : Action {
                override fun run() {
                    confirmListener?.onConfirm()
                    dismiss()
                }
            })
            .subscribe()
    }
}
