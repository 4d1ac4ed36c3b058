/*
 * Shows a dialog that asks whether to delete a named Wi-Fi network, with an ad slot filled by
 * loadAd. onCreate sets the layout, centers the window on a transparent background, caches the
 * activity's display metrics and wires the views. onAttachedToWindow then sizes the window from
 * those metrics, so it relies on onCreate having run first. Taps go through ClickHandler: one view
 * only dismisses, and the other calls the listener's onConfirm before dismissing.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R

class TimerDeleteDialog(private val activity: Activity, private val wifiName: String) :Dialog(activity, R.style.MyDialogStyle) {

    private var titleView: TextView? = null
    var listener: DeleteListener? = null
    private var width = 0
    private var widthRatio = 1f
    private var displayMetrics: DisplayMetrics? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dialogWindow: Window = this.window!!
        widthRatio=0.8f
        // widthRatio is always 0.8 at this point, so the WRAP_CONTENT branch is not taken; on a
        // display 1080 px wide the window gets 864 px.
        width = if (widthRatio == 0f) WindowManager.LayoutParams.WRAP_CONTENT else (displayMetrics!!.widthPixels * widthRatio).toInt()
        dialogWindow.attributes.apply {
            width = this@TimerDeleteDialog.width
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = this
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_timer_delete)

        // Back presses and outside taps cannot close the dialog, so it ends only through the two
        // clickable views.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        displayMetrics = activity.resources.displayMetrics

        setupViews()
    }

    fun setupViews() {
        titleView = findViewById(R.id.tv_dialog_delete_msg)
        findViewById<View>(R.id.iv_dialog_delete_close).setOnClickListener(ClickHandler())
        findViewById<View>(R.id.btn_dialog_delete_close).setOnClickListener(ClickHandler())
        titleView!!.text = "是否删除“$wifiName”？"
        loadAd(activity, findViewById<FrameLayout>(R.id.fl_a_container), 1)
    }

    inner class ClickHandler : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                // Closes without notifying the listener.
                R.id.iv_dialog_delete_close -> dismiss()
                R.id.btn_dialog_delete_close -> {
                    // With no listener set, the dialog still dismisses.
                    if (listener != null) listener!!.onConfirm()
                    dismiss()
                }
            }
        }

    }
    interface DeleteListener {
        fun onConfirm()
    }
}
