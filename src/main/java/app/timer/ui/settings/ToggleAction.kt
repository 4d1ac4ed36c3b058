/*
 * Callable that launches SpeedTestActivity from the fragment's activity at once, with no
 * showInterstitialAd step.
 */
package app.timer.ui.settings

import com.dalvetix.ui.SpeedTestActivity
import core.ktx.activity.launch.launchActivity

class ToggleAction(
    private val listener: WifiButtonAction
) : () -> Unit {
    override fun invoke() {
        launchToggleActivity()
    }

    private fun launchToggleActivity() {
        listener.fragment.requireActivity().launchActivity(
            SpeedTestActivity::class.java
        )
    }
}
