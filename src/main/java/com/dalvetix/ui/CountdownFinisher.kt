package com.dalvetix.ui

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper

class CountdownFinisher(val activity: SpeedTestActivity2) : ClickBinder.ActionCallback {
    override fun onAction() {
        activity.countDownTimer?.cancel()
        DialogHelper.defaultState(activity) {
            activity.showLoading(true)
        }
    }
}
