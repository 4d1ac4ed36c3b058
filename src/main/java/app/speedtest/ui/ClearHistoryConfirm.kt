package app.speedtest.ui

import app.callback.settings.ClickBinder
import app.permission.util.PermissionUtil

/**
 * Requires the fragment to be attached; the permission request runs before any clear dialog.
 */
class ClearHistoryConfirm(private val fragment: SettingsFragment) : ClickBinder.ClearConfirmCallback {
    override fun showClearDialog() {
        val activity =  fragment.requireActivity()
        PermissionUtil.requestPermission(activity, StartButtonClickHandler(this))
    }
}
