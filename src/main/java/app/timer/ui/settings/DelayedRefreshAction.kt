package app.timer.ui.settings

import app.permission.util.checkPermission

class DelayedRefreshAction(
    private val listener: ActionListener
) : () -> Unit {
    override fun invoke() {
        showRefreshDialog()
    }

    private fun showRefreshDialog() {
        val activity = listener.actionSheet.requireActivity()
        checkPermission(activity) {
            listener.actionSheet.isRefreshing = true
            listener.actionSheet.dispatchOpen()
        }
    }
}
