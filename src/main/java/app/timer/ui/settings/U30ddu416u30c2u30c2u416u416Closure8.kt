package app.timer.ui.settings

import android.content.Intent
import app.callback.settings.ClickBinder
import app.permission.util.getLocationPermissions as locationPermissions
import app.permission.util.checkPermisssion as requestLocationPermission
import app.permission.util.PermissionUtil.loadInter as requestWriteSettings

class ActionListener(val actionSheet: ActionSheet) : ClickBinder.ActionCallback {
    override fun onAction() {
        when (actionSheet.currentStep()) {
            0 -> {
                actionSheet.requireActivity().requestLocationPermission(locationPermissions(), 3, DelayedRefreshAction(this))
            }
            1 -> {
                // 无线网络
                actionSheet.markUserJumped()
                actionSheet.startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 1001)
            }
            2 -> {
                actionSheet.markUserJumped()
                actionSheet.startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 1001)
            }
            3 -> {
                requestWriteSettings(actionSheet.requireActivity(), ToggleAction(this))
            }
        }
    }
}
