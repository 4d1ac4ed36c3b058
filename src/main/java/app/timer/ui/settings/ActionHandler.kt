package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.requestPermission
import com.evsanor.ozlskdj.speedup.SplashActivity
import org.jetbrains.anko.internals.AnkoInternals

class ActionHandler(private val actionSheet: ActionSheet) : ClickBinder.ActionCallback {
    override fun onAction() {
        requestPermission(actionSheet.requireActivity()) {
            AnkoInternals.internalStartActivity(actionSheet.requireActivity(), SplashActivity::class.java, arrayOf())
        }
    }
}
