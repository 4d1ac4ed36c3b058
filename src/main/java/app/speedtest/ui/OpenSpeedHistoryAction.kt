/*
 * On click, hands the activity's loadInter a block that starts NetSpeedHistoryActivity with no
 * extras; requireActivity inside the block throws if the fragment has detached by then.
 */
package app.speedtest.ui

import app.callback.settings.ClickBinder
import app.permission.util.loadInter
import com.dalvetix.ui.NetSpeedHistoryActivity
import org.jetbrains.anko.internals.AnkoInternals

class OpenSpeedHistoryAction(val fragment: SpeedTestFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        fragment.requireActivity().loadInter {
            AnkoInternals.internalStartActivity(
                fragment.requireActivity(),
                NetSpeedHistoryActivity::class.java,
                arrayOf()
            )
        }

    }
}
