/*
 * Mirrors ModeAClickListener for mode 1: view_mm is shown and view_gg hidden, with type 1 and
 * loading turned on.
 */
package app.pet.list

import android.view.View
import android.widget.ImageView
import app.permission.util.showInterstitialAd
import com.lf.wifi.stllzs.R

class ModeBClickListener(
    private val fragment: PetListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) = showInterstitialAd(fragment.requireActivity()) {
        fragment.requireView().findViewById<ImageView>(R.id.view_mm).visibility = View.VISIBLE
        fragment.requireView().findViewById<ImageView>(R.id.view_gg).visibility = View.INVISIBLE
        fragment.setCurrentType(1)
        // Type is set to 1 here too, so mode is the only state that differs from
        // ModeAClickListener.
        fragment.setCurrentMode(1)
        fragment.setLoading(true)
    }
}
