package app.timer.ui.settings

import app.permission.util.checkPermission
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as ItemConfig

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

    override fun onLoadMore(refreshLayout: RefreshLayout) {}
}
