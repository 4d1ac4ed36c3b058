/*
 * Shows a confirm/cancel dialog that explains why camera, storage or location access is needed,
 * picking the message by the type code and loading a native view into its frame. Confirm calls the
 * stored listener, if one was set, and then dismisses. Cancel only dismisses, so a listener set
 * after the tap is never notified.
 */
package app.dialog.permission

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.permission.util.loadNative
import app.permission.util.click
import com.lf.wifi.stllzs.R

class PermissionDialog(
    private val mContext: Context,
    val type: Int // 1 打开照相机 2 保存图片 3 打开定位
) : BaseDialog(mContext) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    interface DialogCallback : OnConfirmListener

    var listener: OnConfirmListener? = null
        private set

    fun setOnClickListen(onClickListen: OnConfirmListener) {
        listener = onClickListen
    }

    /**
     * A DialogCallback is also an OnConfirmListener, so this stores it through the same setter.
     */
    fun setCallback(onClickListen: DialogCallback) = setOnClickListen(onClickListen)

    override fun initViews() {
        findViewById<TextView>(R.id.tv_sure).click {
            listener?.onConfirm()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel).click {
            dismiss()
        }

        // Any type other than 1, 2 or 3 keeps the layout's own content text.
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_content)?.text = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
            }

            2 -> {
                findViewById<TextView>(R.id.tv_content)?.text = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
            }

            3 -> {
                findViewById<TextView>(R.id.tv_content)?.text = "需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限"
            }
        }

        (mContext as Activity).loadNative(findViewById<FrameLayout>(R.id.fl_g_a))
    }

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    override fun getLayoutId() = R.layout.dialog_permission


    override fun getDimAmount(): Float = 0.8f
}
