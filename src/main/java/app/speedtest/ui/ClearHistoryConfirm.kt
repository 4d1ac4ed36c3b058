package app.speedtest.ui

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper as PermissionUtil

/**
 * Requires the fragment to be attached; the permission request runs before any clear dialog.
 */
class ClearHistoryConfirm(val fragment: SpeedTestFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        val activity =  fragment.requireActivity()
        PermissionUtil.requestPermission(activity, StartButtonClickHandler(this))
    }
}
