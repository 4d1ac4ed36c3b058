/*
 * Responds to a bound click by showing an interstitial ad and then opening the style picker with
 * the index the host fragment maps from its current style label.
 */
package com.app.call

import android.content.Intent
import android.widget.TextView
import app.permission.util.showInterstitialAd
import app.callback.settings.ClickBinder
import com.lf.wifi.stllzs.R

/**
 * Opens the style picker for the style currently shown in the fragment.
 */
class StyleLaunchTask(private val host: TimeSelectFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        showInterstitialAd(host.requireActivity()) {
            val intent = Intent(host.requireContext(), StylePickerActivity::class.java)
            val tvStyle = host.requireView().findViewById<TextView>(R.id.tv_style)
            val styleIndex = host.getStyleIndex(tvStyle.text.toString())
            intent.putExtra("style", styleIndex)
            // The picker's result returns to the fragment under request code 101.
            host.startActivityForResult(intent, 101)
        }
    }
}
