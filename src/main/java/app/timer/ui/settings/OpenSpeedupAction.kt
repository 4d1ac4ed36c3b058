/*
 * A click action for the home fragment: the block given to showInterstitialAd starts
 * SpeedupActivity with an empty extras array, using the fragment's activity.
 */
package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.speedup.SpeedupActivity
import org.jetbrains.anko.internals.AnkoInternals

class OpenSpeedupAction(private val fragment: WifiHomeFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(fragment.requireActivity()) {
            AnkoInternals.internalStartActivity(fragment.requireActivity(), SpeedupActivity::class.java, arrayOf())
        }
    }
}
