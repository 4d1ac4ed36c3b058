/*
 * Click callback that, once showInterstitialAd runs its block, opens AddPasswordActivity for a
 * result from the fragment.
 */
package app.timer.ui.settings

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import com.evsanor.ozlskdj.speedup.AddPasswordActivity
import core.ktx.activity.launch.createIntent

class PasswordPickListener(
    private val fragment: WifiHomeFragment
) : ClickBinder.ActionCallback {
    override fun onAction() {
        val activity = fragment.requireActivity()
        showInterstitialAd(activity) {
            val intent = fragment.requireActivity()
                .createIntent(
                    AddPasswordActivity::class.java,
                    "password_id" to -1
                )
            // Because it starts from the fragment, the result for request code 999 is delivered to
            // the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 999)
        }
    }
}
