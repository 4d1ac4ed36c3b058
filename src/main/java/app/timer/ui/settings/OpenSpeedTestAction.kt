/*
 * On click, passes showInterstitialAd a block that starts SpeedTestActivity with no extras, from
 * the activity hosting the home fragment.
 */
package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import com.dalvetix.ui.SpeedTestActivity
import org.jetbrains.anko.internals.AnkoInternals

class OpenSpeedTestAction(private val fragment: WifiHomeFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(fragment.requireActivity()) {
            AnkoInternals.internalStartActivity(fragment.requireActivity(), SpeedTestActivity::class.java, arrayOf())
        }
    }
}
