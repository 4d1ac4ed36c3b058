package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.requestPermission
import com.evsanor.ozlskdj.speedup.SpeedupActivity as SupportActivity
import org.jetbrains.anko.internals.AnkoInternals

class SupportHandler(private val actionSheet: ActionSheet) : ClickBinder.ActionCallback {
    override fun onAction() {
        requestPermission(actionSheet.requireActivity()) {
            AnkoInternals.internalStartActivity(actionSheet.requireActivity(), SupportActivity::class.java, arrayOf())
        }
    }
}
