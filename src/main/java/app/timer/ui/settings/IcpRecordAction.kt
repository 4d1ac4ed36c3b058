/*
 * On click, passes showInterstitialAd a block that opens a fixed web page titled 备案 through
 * WebLauncher, from the home fragment's activity.
 */
package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import app.privacy.web.WebLauncher

class IcpRecordAction(val fragment: WifiHomeFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(fragment.requireActivity()) {
            WebLauncher.openWebPage(
                fragment.requireActivity(),
                "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                "备案"
            )
        }
    }
}
