/*
 * Confirmation dialog for deleting a diary, with a native ad loaded into fl_container. Cancel only
 * dismisses. Delete calls the listener first and then dismisses.
 */
package app.feel.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.permission.util.loadNative
import com.lf.wifi.stllzs.R

class DeleteDiaryDialog(val activity: Activity) : BaseDialog(activity) {

    var listener: DeleteListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_diary_cover

    override fun getTitleLayout(): Nothing? = null

    override fun getBottomLayout(): Nothing? = null

    override fun getWidthRatio(): Float = 0.8f

    override fun initViews() {
        findViewById<TextView>(R.id.tv_delete_diary_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv__delete_diary_delete).setOnClickListener {
            // With no listener set, the delete tap only closes the dialog.
            listener?.delete()
            dismiss()
        }
        val fContainer = findViewById< FrameLayout >(R.id.fl_container)
        // The ad is loaded after the click handlers are set, so the buttons work while it loads.
        activity.loadNative(fContainer, 1);

    }

    interface DeleteListener {
        fun delete()
    }

}
