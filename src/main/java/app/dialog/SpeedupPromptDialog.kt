/*
 * Prompt dialog on the dialog_warn layout with an ad loaded into fl_container. The close icon only
 * dismisses. The bt_quit button calls the speedup callback and then dismisses.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R

class SpeedupPromptDialog(private val context: Context) : BaseDialog(context) {
    override fun getLayoutId(): Int  = R.layout.dialog_warn

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        val activity = context as Activity

        val fl_container = findViewById<FrameLayout>(R.id.fl_container)
        loadAd(activity, fl_container, 1)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            // The callback runs before dismiss. With no callback set, the tap only closes the
            // dialog.
            callback?.onSpeedup()
            dismiss()
        }
    }

    override fun getEnterAnimator(): Nothing? {
        return null
    }

    override fun getExitAnimator(): Nothing? {
        return null
    }

    /**
     * Dims the screen behind more than the base default of 0.5.
     */
    override fun getDimAmount(): Float {
        return 0.8f
    }

    /**
     * Must be set before the user taps bt_quit for the tap to reach the caller.
     */
    var callback: SpeedupCallback? = null

    interface SpeedupCallback {
        fun onSpeedup()
    }

}
