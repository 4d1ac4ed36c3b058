/*
 * Runs the start button's toggle when invoked as a no-argument function. With no network it only
 * shows a toast. Otherwise fragment.startText, compared with the idle label, chooses between two
 * paths. One zeroes every readout and starts the test. The other restores the idle label and image
 * and cancels the running test.
 */
package app.speedtest.ui

import android.widget.ImageView
import android.widget.TextView
import com.zenrerel.CircularProgressView
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import app.callback.settings.ToastUtils
import app.callback.settings.isNetworkConnected

class StartButtonClickHandler(val handler: StartButtonAction) : () -> Unit {
    override fun invoke() {
        runSpeedTest()
    }

    fun runSpeedTest() {
        if (!isNetworkConnected()) {
            ToastUtils.showLong("当前无网络，请连接网络")
            return
        }
        // Any text other than the idle label counts as running, so the else branch cancels.
        if (handler.fragment.startText == "开始测速") {
            (handler.fragment.findCachedViewById(R.id.cp_slim) as CircularProgressView).animateProgress(
                0f, 0f
            )
            (handler.fragment.findCachedViewById(R.id.tv_speed) as TextView).text = "0"
            (handler.fragment.findCachedViewById(R.id.tv_down_speed) as CountingTextView).text = "0"
            (handler.fragment.findCachedViewById(R.id.tv_up_speed) as CountingTextView).text = "0"
            (handler.fragment.findCachedViewById(R.id.tv_nds) as CountingTextView).text = "0"
            // The label is set before startSpeedTest, so a second tap during the run takes the
            // cancel branch.
            handler.fragment.startText = "测速中..."
            (handler.fragment.findCachedViewById(R.id.tv_start) as ImageView).setImageResource(R.mipmap.speed_start_testing)
            handler.fragment.startSpeedTest()
        } else {
            handler.fragment.startText = "开始测速"
            (handler.fragment.findCachedViewById(R.id.tv_start) as ImageView).setImageResource(R.mipmap.speed_start_idle)
            // speedTest must be non-null here, or the !! throws after the label has already been
            // reset.
            handler.fragment.speedTest!!.cancelTest()
        }
    }
}
