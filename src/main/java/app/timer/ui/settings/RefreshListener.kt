/*
 * Pull-to-refresh listener: a refresh gesture goes through showInterstitialAd, and its callback
 * rescans Wi-Fi and ends the refresh indicator.
 */
package app.timer.ui.settings

import app.permission.util.showInterstitialAd
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RefreshListener(
    private val fragment: WifiHomeFragment
) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activity = fragment.requireActivity()
        showInterstitialAd(activity) {
            fragment.startWifiScan()
            // This runs inside the callback, so the refresh indicator stays up until that block
            // runs.
            refreshLayout.finishRefresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {}
}
