package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.DialogHelper.visible as isNetworkAvailableSuspend
import app.privacy.web.WebLauncher

class U30ddu416u30c2u30c2u416u416Closure9(val sheet: ActionSheet) : ClickBinder.ActionCallback {
    override fun onAction() {
        isNetworkAvailableSuspend(sheet.requireActivity()) {
            WebLauncher.openWebPage(
                sheet.requireActivity(),
                "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                "备案"
            )
        }
    }
}
