package com.evsanor.ozlskdj.speedup

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd

/**
 * Runs SavePasswordAction only after showInterstitialAd lets it through, never directly on click.
 */
class SavePasswordCallback(val activity: AddPasswordActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(activity, SavePasswordAction(this))
    }
}
