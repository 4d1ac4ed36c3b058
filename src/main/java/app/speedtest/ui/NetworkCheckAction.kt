package app.speedtest.ui

import app.callback.settings.ClickBinder
import app.permission.util.loadInter as requestPermission
import com.dalvetix.ui.NetSpeedHistoryActivity
import org.jetbrains.anko.internals.AnkoInternals

class NetworkCheckAction(val fragment: SpeedTestFragment) : ClickBinder.ActionCallback {
    override fun onAction() {
        fragment.requireActivity().requestPermission {
            AnkoInternals.internalStartActivity(
                fragment.requireActivity(),
                NetSpeedHistoryActivity::class.java,
                arrayOf()
            )
        }

    }
}
