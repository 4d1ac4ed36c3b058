/*
 * Exit confirmation dialog with an ad in fl_container. Cancel only dismisses. The exit button
 * calls the listener's onExit and then dismisses.
 */
package app.feel.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R

class ExitConfirmDialog(private val activity: Activity) : BaseDialog(activity) {

    private var listener: ActionListener? = null

    fun getListener(): ActionListener? = listener

    /**
     * Each call replaces the stored listener, so only the last one set is notified.
     */
    fun setOnClickListener(lisenter: ActionListener) {
        this.listener = lisenter
    }

    override fun getLayoutId(): Int = R.layout.dialog_ch

    override fun getWidthRatio(): Float = 0.8f

    override fun getTitleLayout(): Nothing? = null

    override fun getBottomLayout(): Nothing? = null

    override fun initViews() {
        loadAd(activity, findViewById<FrameLayout>(R.id.fl_container), 1)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_out).setOnClickListener {
            // With no listener set, the exit tap only closes the dialog without exiting.
            listener?.onExit()
            dismiss()
        }
    }

    interface ActionListener {
        fun onExit()
    }
}
