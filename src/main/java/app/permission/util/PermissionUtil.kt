/*
 * Gates an action on permissions and also holds pass-through ad hooks and small helpers.
 * checkPermission is the entry point: for type 2 on Android R and newer it checks all-files
 * access, and otherwise it checks the given permissions through hasPermissions. When something is
 * missing, a PermissionDialog explains the request first. The system request follows only after
 * the user confirms. A refusal shows PermissionTipDialog instead of running the callback.
 */
package app.permission.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialog.permission.PermissionDialog
import app.dialog.PermissionTipDialog
import app.request.core.DialogResult
import app.request.core.PermissionRequester
import com.calmezo.app.MainApplication
import permission.util.functions.ResultCallback
import java.util.Random

/**
 * getLocationPermissions returns this same array instance on each call.
 */
private val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
)

private val REQUEST_CODE = 1111

private val handlers = listOf(
    Handler(Looper.getMainLooper()),
    Handler(Looper.getMainLooper()),
    Handler(Looper.getMainLooper())
)

/**
 * @param callback 检查完成回调，回调执行时表明当前权限已满足要求
 */
fun FragmentActivity.checkPermission(
    permissions: Array<String>,
    type: Int,
    callback: (() -> Unit)?
) {
    // All-files access cannot be requested at runtime, so this branch ignores the permissions
    // array and sends the user to the system settings screen instead.
    if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (!Environment.isExternalStorageManager()) {
            val dialog = PermissionDialog(this, type)
            dialog.setCallback(object : PermissionDialog.DialogCallback {
                override fun onConfirm() {
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    // The callback is not run here; any outcome arrives only through the
                    // activity's onActivityResult under REQUEST_CODE.
                    this@checkPermission.startActivityForResult(intent, getRequestCode())
                }
            })
            dialog.show()
        } else {
            callback?.invoke()
        }
        return
    }
    // Already granted, so the callback runs at once and no dialog is shown.
    if (hasPermissions(*permissions)) {
        callback?.invoke()
    } else {
        val dialog = PermissionDialog(this, type)
        dialog.setCallback(object : PermissionDialog.DialogCallback {
            override fun onConfirm() {
                // The system request starts only from onConfirm; if the dialog never confirms,
                // neither the callback nor the tip dialog runs.
                val dialogIndex = PermissionRequester(this@checkPermission)
                dialogIndex.setPermissions(*permissions).setCallback(object : ResultCallback<DialogResult> {
                    override fun accept(result: DialogResult) {
                        // On refusal the callback never runs, so callers must not rely on it for
                        // cleanup.
                        if (result.confirmed) {
                            callback?.invoke()
                        } else {
                            val dialog = PermissionTipDialog(this@checkPermission, type)
                            dialog.show()
                        }
                    }
                })
            }
        })
        dialog.show()
    }
}

fun Activity.loadInter(callback: (() -> Unit)?) {
    // The callback runs synchronously, so the caller continues immediately.
    callback?.invoke()
}

fun Activity.loadNative(viewGroup: ViewGroup, requestCode: Int = 0) {
}

fun Activity.loadFull(callback: (() -> Unit)?) {
    callback?.invoke()

}

/** [loadInter] / [loadNative] 的 (activity, ...) 调用形式 */
fun showInterstitialAd(activity: Activity?, callback: (() -> Unit)?) {
    activity?.loadInter(callback)
}

fun loadAd(activity: Activity?, viewGroup: ViewGroup, from: Int = 0) {
    activity?.loadNative(viewGroup, from)
}

fun hasPermission(permission: String): Boolean {
    // Below Android M every permission counts as granted; otherwise the application context is
    // checked, so no activity is needed.
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(MainApplication.holder.context,
                permission) == PackageManager.PERMISSION_GRANTED)
}

fun hasPermissions(vararg permissions: String): Boolean {
    // Stops at the first missing permission, and an empty list returns true.
    for (permission in permissions) {
        if (!hasPermission(permission)) {
            return false
        }
    }
    return true
}

fun getRequestCode(): Int {
    return REQUEST_CODE
}

fun getLocationPermissions(): Array<String> {
    return LOCATION_PERMISSIONS
}

/**
 * 获取 [min] [max] 区间内的随机值
 */
fun randomInt(min: Int, max: Int): Int {
    // Both bounds are inclusive: randomInt(3, 5) calls nextInt(3), which gives 0..2, and adding 3
    // gives 3..5. max must be at least min, or nextInt gets a non-positive bound and throws.
    return Random().nextInt(max - min + 1) + min
}

@Suppress("UNCHECKED_CAST")
inline fun <T : View> T.click(crossinline block: T.() -> Unit) {
    // The listener receives a plain View, so it is cast back to T to run the block with the
    // caller's concrete type.
    setOnClickListener { (it as T).block() }
}
