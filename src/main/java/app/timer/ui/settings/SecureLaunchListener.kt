/*
 * Click callback that passes the host activity to showInterstitialAd and, in its callback,
 * launches SecureActivity.
 */
package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import core.ktx.activity.launch.launchActivity

class SecureLaunchListener(
    private val fragment: WifiHomeFragment
) : ClickBinder.ActionCallback {
    override fun onAction() {
        val activity = fragment.requireActivity()
        showInterstitialAd(activity) {
            // requireActivity is called again inside the callback and throws if the fragment is no
            // longer attached by then.
            fragment.requireActivity().launchActivity(
                SecureActivity::class.java
            )
        }
    }
}
