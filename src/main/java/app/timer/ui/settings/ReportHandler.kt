package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.requestPermission
import com.evsanor.ozlskdj.speedup.BatteryCleanActivity as ReportActivity
import org.jetbrains.anko.internals.AnkoInternals

class ReportHandler(private val actionSheet: ActionSheet) : ClickBinder.ActionCallback {
    override fun onAction() {
        requestPermission(actionSheet.requireActivity()) {
            AnkoInternals.internalStartActivity(actionSheet.requireActivity(), ReportActivity::class.java, arrayOf())
        }
    }
}
