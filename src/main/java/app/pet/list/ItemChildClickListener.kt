/*
 * Shows an interstitial ad when a child view of a pet row is tapped, passing showInterstitialAd a
 * block that opens PetDetailActivity with the pet's name in the "petName" extra. It reads the
 * fragment's adapter rather than the adapter argument, so that adapter must be set before any tap.
 */
package app.pet.list

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.permission.util.showInterstitialAd
import com.pet.result.PetData
import com.app.ui.PetDetailActivity

class ItemChildClickListener(
    private val fragment: PetListFragment
) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps at a position at or past the size of the fragment adapter's data do nothing.
        if (position < fragment.adapter!!.data.size) {
            showInterstitialAd(fragment.requireActivity()) {
                fragment.startActivity(
                    Intent(fragment.requireActivity(), PetDetailActivity::class.java)
                        .putExtra("petName", (fragment.adapter!!.data[position] as PetData).name)
                )
            }
        }
    }
}
