package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.checkPermission
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import core.ktx.activity.launch.launchActivity

class SecureLaunchListener(
    private val actionSheet: ActionSheet
) : ClickBinder.ActionCallback {
    override fun onAction() {
        val activity = actionSheet.requireActivity()
        checkPermission(activity) {
            actionSheet.requireActivity().launchActivity(
                SecureActivity::class.java
            )
        }
    }
}
