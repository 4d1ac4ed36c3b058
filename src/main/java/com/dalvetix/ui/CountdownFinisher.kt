package com.dalvetix.ui

import app.callback.settings.ClickBinder
import app.permission.util.PermissionUtil as DialogHelper

class CountdownFinisher(val activity: SpeedTestActivity2) : ClickBinder.ActionCallback {
    override fun onAction() {
        activity.countDownTimer?.cancel()
        DialogHelper.loadInter(activity) {
            activity.showLoading(true)
        }
    }
}
