/*
 * Click callback that, in showInterstitialAd's block, opens a CallerInputDialog and writes the
 * submitted text into the fragment's rl_select_number view.
 */
package com.app.call

import android.widget.TextView
import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import app.timer.store.core.CallerInputDialog

class ShowNumberDialogAction(private val fragment: TimeSelectFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(fragment.requireActivity()) {
            // Passes 1 where ShowPeopleDialogAction passes 0; otherwise the two actions differ
            // only in their target view.
            val dialog = CallerInputDialog(fragment.requireActivity(), 1)
            dialog.setOnSubmitListener {
                showInterstitialAd(fragment.requireActivity()) {
                    // requireView throws if the fragment has no view when this runs.
                    fragment.requireView()
                        .findViewById<TextView>(com.lf.wifi.stllzs.R.id.rl_select_number)
                        .text = it
                }
            }
            dialog.show()
        }
    }
}
