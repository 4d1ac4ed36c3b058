package app.speedtest.ui

import app.callback.settings.ClickBinder
import app.permission.util.PermissionUtil

/**
 * Requires the fragment to be attached; the permission request runs before any clear dialog.
 */
class ClearHistoryConfirm(val fragment: SpeedTestFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        val activity =  fragment.requireActivity()
        PermissionUtil.loadInter(activity, StartButtonClickHandler(this))
    }
}
