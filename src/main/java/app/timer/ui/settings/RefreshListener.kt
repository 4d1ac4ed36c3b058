package app.timer.ui.settings

import app.permission.util.checkPermission
import app.refresh.layout.core.api.RefreshLayout
import app.refresh.layout.core.listener.ItemConfig

class RefreshListener(
    private val actionSheet: ActionSheet
) : ItemConfig {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activity = actionSheet.requireActivity()
        checkPermission(activity) {
            actionSheet.dispatchOpen()
            refreshLayout.finishRefresh()
        }
    }

    override fun onRefreshRequested(refreshLayout: RefreshLayout) {}
}
