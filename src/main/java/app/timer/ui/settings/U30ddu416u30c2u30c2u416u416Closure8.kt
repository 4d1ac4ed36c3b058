package app.timer.ui.settings

import android.content.Intent
import app.callback.settings.ClickBinder
import app.permission.util.getLocationPermissions as locationPermissions
import app.permission.util.checkPermisssion as requestLocationPermission
import app.permission.util.DialogHelper.visible as requestWriteSettings

/** DelayedRefreshAction and ToggleAction call this ActionListener. */
typealias ActionListener = U30ddu416u30c2u30c2u416u416Closure8

class U30ddu416u30c2u30c2u416u416Closure8(val sheet: ActionSheet) : ClickBinder.ActionCallback {
    val actionSheet get() = sheet

    override fun onAction() {
        when (sheet.currentStep()) {
            0 -> {
                sheet.requireActivity().requestLocationPermission(locationPermissions(), 3, DelayedRefreshAction(this))
            }
            1 -> {
                // 无线网络
                sheet.markUserJumped()
                sheet.startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 1001)
            }
            2 -> {
                sheet.markUserJumped()
                sheet.startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 1001)
            }
            3 -> {
                requestWriteSettings(sheet.requireActivity(), ToggleAction(this))
            }
        }
    }
}
