/*
 * Base for dialogs built on the CommonDialog style. A subclass supplies a layout id and may change
 * the dim amount and width ratio. onCreate inflates the layout, styles the window and only then
 * calls initViews.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lf.wifi.stllzs.R

/** Base of the app's dialogs: layout, dim and width ratio (no dialog gives title/bottom views or animators). */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    abstract fun getLayoutId(): Int
    open fun initViews() {}
    open fun getEnterAnimator(): AnimatorSet? = null
    open fun getExitAnimator(): AnimatorSet? = null
    open fun getDimAmount(): Float = 0.5f
    open fun getWidthRatio(): Float = 0.8f
    open fun getTitleLayout(): View? = null
    open fun getBottomLayout(): View? = null

    /**
     * setContentView must run before initViews so that findViewById in subclasses finds the
     * inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The !! throws if the dialog has no window.
        val window = window!!
        // A transparent window background lets the layout's own background and shape show through.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(getDimAmount())
        // The width is a share of the screen width, for example 1080 px × 0.8 = 864 px. The height
        // wraps the content.
        window.setLayout((context.resources.displayMetrics.widthPixels * getWidthRatio()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
    }
}
