package com.app.call

import app.callback.settings.ClickBinder
import app.permission.util.PermissionUtil as DialogHelper
import app.timer.store.TimerPrefs

class ShowSaveDialogAction(private val fragment: TimeSelectFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        DialogHelper.loadInter(fragment.requireActivity()) {
            fragment.beginSave()
            TimerPrefs.cancelNotification(fragment.selectedNumber!!)
            fragment.endSave()
        }
    }
}
