package app.feel.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.permission.util.showBanner
import com.lf.wifi.stllzs.R

class ActionSheet(private val activity: Activity) : BaseDialog(activity) {

    private var listener: ActionListener? = null

    fun getListener(): ActionListener? = listener

    fun setListener(lisenter: ActionListener) {
        this.listener = lisenter
    }

    override val layoutId: Int
        get() = R.layout.dialog_ch

    override val widthRatio: Float
        get() = 0.8f

    override val headerView: Nothing?
        get() = null

    override val footerView: Nothing?
        get() = null

    override fun initView() {
        showBanner(activity, findViewById<FrameLayout>(R.id.fl_container), 1)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_out).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    interface ActionListener {
        fun onConfirm()
    }
}
