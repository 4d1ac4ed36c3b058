package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.checkPermission
import com.evsanor.ozlskdj.speedup.AddPasswordActivity
import core.ktx.activity.launch.createIntent

class PasswordPickListener(
    private val actionSheet: ActionSheet
) : ClickBinder.ActionCallback {
    override fun onAction() {
        val activity = actionSheet.requireActivity()
        checkPermission(activity) {
            val intent = actionSheet.requireActivity()
                .createIntent(
                    AddPasswordActivity::class.java,
                    "password_id" to -1
                )
            actionSheet.startActivityForResult(intent, 999)
        }
    }
}
