package app.timer.ui.settings

import com.dalvetix.ui.SpeedTestActivity
import core.ktx.activity.launch.launchActivity

class ToggleAction(
    private val listener: ActionListener
) : () -> Unit {
    override fun invoke() {
        launchToggleActivity()
    }

    private fun launchToggleActivity() {
        listener.actionSheet.requireActivity().launchActivity(
            SpeedTestActivity::class.java
        )
    }
}
