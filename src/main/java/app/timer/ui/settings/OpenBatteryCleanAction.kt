/*
 * On click, passes showInterstitialAd a block that starts BatteryCleanActivity with no extras; the
 * block calls requireActivity again, which throws if the fragment has detached.
 */
package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.speedup.BatteryCleanActivity
import org.jetbrains.anko.internals.AnkoInternals

class OpenBatteryCleanAction(private val fragment: WifiHomeFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(fragment.requireActivity()) {
            AnkoInternals.internalStartActivity(fragment.requireActivity(), BatteryCleanActivity::class.java, arrayOf())
        }
    }
}
