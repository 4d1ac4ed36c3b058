/*
 * Click callback that, in showInterstitialAd's block, opens a CallerInputDialog and writes the
 * submitted text into the fragment's rl_select_people view.
 */
package com.app.call

import android.widget.TextView
import app.callback.settings.ClickBinder
import app.permission.util.showInterstitialAd
import app.timer.store.core.CallerInputDialog
import com.lf.wifi.stllzs.R

class ShowPeopleDialogAction(private val fragment: TimeSelectFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(fragment.requireActivity()) {
            // Passes 0 where ShowNumberDialogAction passes 1; otherwise the two actions differ
            // only in their target view.
            val dialog = CallerInputDialog(fragment.requireActivity(),0)
            dialog.setOnSubmitListener {
                showInterstitialAd(fragment.requireActivity()) {
                    // requireView throws if the fragment has no view when this runs.
                    fragment.requireView()
                        .findViewById<TextView>(R.id.rl_select_people)
                        .text = it
                }
            }
            dialog.show()
        }
    }
}
