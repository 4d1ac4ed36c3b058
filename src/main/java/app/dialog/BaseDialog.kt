package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.lf.wifi.stllzs.R

/** Base of the app's dialogs: layout, optional title/bottom views, dim, width ratio, enter/exit animators. */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    private var contentView: View? = null

    abstract fun getLayoutId(): Int
    open fun initViews() {}
    open fun getEnterAnimator(): AnimatorSet? = null
    open fun getExitAnimator(): AnimatorSet? = null
    open fun getDimAmount(): Float = 0.5f
    open fun getWidthRatio(): Float = 0.8f
    open fun getTitleLayout(): View? = null
    open fun getBottomLayout(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getTitleLayout()
        val bottom = getBottomLayout()
        contentView = layoutInflater.inflate(getLayoutId(), null)
        if (title == null && bottom == null) {
            setContentView(contentView!!)
        } else {
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            title?.let { root.addView(it) }
            root.addView(contentView)
            bottom?.let { root.addView(it) }
            setContentView(root)
        }
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(getDimAmount())
        window.setLayout((context.resources.displayMetrics.widthPixels * getWidthRatio()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
    }

    override fun show() {
        super.show()
        getEnterAnimator()?.apply {
            setTarget(contentView)
            start()
        }
    }

    override fun dismiss() {
        val exit = getExitAnimator()
        if (exit == null || !isShowing) {
            super.dismiss()
            return
        }
        exit.setTarget(contentView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@BaseDialog.dismiss()
            }
        })
        exit.start()
    }
}
