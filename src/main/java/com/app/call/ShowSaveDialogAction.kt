/*
 * Click callback that, in showInterstitialAd's block, cancels the selected number's TimerPrefs
 * notification between beginSave and endSave.
 */
package com.app.call

import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import app.timer.store.TimerPrefs

class ShowSaveDialogAction(private val fragment: TimeSelectFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(fragment.requireActivity()) {
            fragment.beginSave()
            // The !! throws if no number is selected, so endSave is never reached.
            TimerPrefs.cancelNotification(fragment.getSelectedNumber()!!)
            fragment.endSave()
        }
    }
}
