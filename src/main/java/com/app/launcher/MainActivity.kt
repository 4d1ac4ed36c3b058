package com.app.launcher

import app.dialog.ActionSheet.QuitDialog
import app.permission.util.DialogHelper
import com.evsanor.ozlskdj.speedup.SplashActivity
import common.android.activity.helpers.launchActivity

class MainActivity {

    inner class LaunchAction : QuitDialog.DismissCallback {
        override fun onDismiss() {
            // The splash screen opens only if DialogHelper.withPermission runs this block.
            DialogHelper.withPermission(this@MainActivity) {
                launchActivity(this@MainActivity, SplashActivity::class.java)
            }
        }
    }
}
