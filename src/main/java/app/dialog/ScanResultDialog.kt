/*
 * Shows a centered, non-cancelable scan result popup with an ad container, a close button and an
 * open button. onCreate inflates the layout, stores the display metrics and wires up the views.
 * onAttachedToWindow, which runs after onCreate once the dialog is shown, uses those metrics to
 * size the window. The open button reports through callback before dismissing, while the close
 * button only dismisses.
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
import android.view.ViewGroup
import android.widget.FrameLayout
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R

class ScanResultDialog(private val activity: Activity) : Dialog(activity, R.style.CommonDialog) {

    var callback: DismissCallback? = null
    private var widthRatio = 1.0f
    private var width = 0
    private var displayMetrics: DisplayMetrics? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width becomes 90% of the screen width, so 1080 px gives 972 px, and the height follows
        // the content.
        widthRatio = 0.9f
        width = if (widthRatio == 0.0f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else (displayMetrics!!.widthPixels * widthRatio).toInt()
        val attributes = window!!.attributes
        attributes.width = width
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back makes the window apply the new size.
        window!!.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_scan_result)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        displayMetrics = activity.resources.displayMetrics
        initViews()
    }

    fun initViews() {
        findViewById<View>(R.id.iv_close).setOnClickListener(ButtonClickListener()) // 关闭按钮
        findViewById<View>(R.id.btn_open).setOnClickListener(ButtonClickListener())
        val fl_container = findViewById<FrameLayout>(R.id.fl_a_container)
        loadAd(activity, fl_container, 2)
    }

    /**
     * Each button gets its own instance, and each instance dispatches on the clicked view's id.
     */
    inner class ButtonClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.iv_close -> { // 关闭按钮
                    dismiss()
                }
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                R.id.btn_open  -> {
                    callback?.onConfirm()
                    dismiss()
                }

            }
        }
    }

    interface DismissCallback {
        fun onConfirm()
    }

}
