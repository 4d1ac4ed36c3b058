/*
 * Shows a dialog that tells the user a permission is off and how to enable it in system settings.
 * Its title and text are chosen by mode: 1 for camera, 2 for storage and 3 for location, each
 * embedding the app_name string resource. Any other mode leaves the layout's own text untouched.
 * bt_cancle opens this app's details page in system settings and then dismisses, while bt_quit
 * only dismisses. The host context must be an Activity, because initViews casts it to start the
 * settings screen and to call loadAd.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.widget.FrameLayout
import android.widget.TextView
import app.permission.util.loadAd
import com.lf.wifi.stllzs.R

class PermissionTipDialog(context: Context, var mode: Int) :
    BaseDialog(context) {
    private var hostContext: Context? = context
    private val layoutId = R.layout.dialog_permiss_setting_tip
    override fun getLayoutId(): Int = layoutId

    /**
     * Returning null from both animator hooks supplies no custom enter or exit animation.
     */
    override fun getEnterAnimator(): Nothing? = null

    override fun getDimAmount(): Float = 0.8f

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        when (mode) {
            1 -> {
                findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用相机"

                findViewById<TextView>(R.id.permission_tip_wm_content).text =
                    "在【设置】>【应用程序】>【" + hostContext?.resources?.getString(R.string.app_name) + "】>【权限】>【相机】中启用照相机"
            }
            2 -> {
                findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用存储权限"
                findViewById<TextView>(R.id.permission_tip_wm_content).text =
                    "在【设置】>【应用程序】>【" + hostContext?.resources?.getString(R.string.app_name) + "】>【权限】>【存储】中启用照片存储权限"
            }
            3 -> {
                findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用定位权限"
                findViewById<TextView>(R.id.permission_tip_wm_content).text =
                    "在【设置】>【应用程序】>【" + hostContext?.resources?.getString(R.string.app_name) + "】>【权限】>【定位】中启用定位权限"
            }
        }
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme plus this app's package name targets its own details screen
            // rather than the general settings list.
            intent.data = Uri.fromParts("package", (hostContext as Activity).packageName, null)
            (hostContext as Activity).startActivity(intent)
            dismiss()
        }
        findViewById<TextView>(R.id.bt_quit).setOnClickListener { dismiss() }

        // Runs after the buttons are wired, whatever the mode is.
        loadAd(hostContext as Activity, findViewById<FrameLayout>(R.id.fl_container))

    }

    override fun getExitAnimator(): Nothing? {
        return null
    }
}
