package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.requestPermission
import com.dalvetix.ui.SpeedTestActivity
import org.jetbrains.anko.internals.AnkoInternals

class ShareHandler(private val actionSheet: ActionSheet) : ClickBinder.ActionCallback {
    override fun onAction() {
        requestPermission(actionSheet.requireActivity()) {
            AnkoInternals.internalStartActivity(actionSheet.requireActivity(), SpeedTestActivity::class.java, arrayOf())
        }
    }
}
