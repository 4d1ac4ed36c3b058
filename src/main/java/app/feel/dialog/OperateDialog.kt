/*
 * Bottom-anchored dialog on the dialog_feedback_caller layout with close, edit and delete icons.
 * Edit and delete notify the listener and then dismiss. Close only dismisses.
 */
package app.feel.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.lf.wifi.stllzs.R

class OperateDialog(activity: Activity) : Dialog(activity, R.style.PermissionDialogStyle) {

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The dialog does not use BaseDialog, so it sets up its own window here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_feedback_caller)
        // Tapping outside the dialog or pressing back closes it without notifying the listener.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window!!.apply {
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Listeners are attached last because the icons exist only after setContentView.
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { 
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
            listener?.onEdit()
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            listener?.onDelete()
            dismiss()
        }
    }

    /**
     * Each callback is made just before the dialog dismisses itself.
     */
    interface Listener {
        fun onEdit()
        fun onDelete()
    }
}
