/*
 * Handles each PingResult by its latency field. Case 3 sets the tv_nds readout and the model's
 * latency. Case 5 formats the value into the speed label, dial, progress ring and tv_up_speed,
 * keeps the model's highest average and passes the value to PushSettings. Case 6 stores the final
 * average and posts SpeedTestDoneAction 500 ms later. Any other code changes only tv_down_speed,
 * and speedModel must be non-null for cases 3, 5 and 6.
 */
package app.speedtest.ui

import android.widget.TextView
import com.zenrerel.CircularProgressView
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import app.agreement.store.PushSettings
import app.net.speed.FileSizeUtil
import app.net.speed.PingResult
import core.callback.DataObserver

class SpeedResultCallback(val fragment: SpeedTestFragment) :
    DataObserver<PingResult> {
    override fun onDataChanged(r: PingResult?) {
        // A null result returns before any view is touched.
        if(r==null)return
        // random whole number from 1 to 20 shown as the download value
        val down = 1 + Math.random() * 20
        (fragment.findCachedViewById(R.id.tv_down_speed) as CountingTextView).setText("" + down.toInt())
        val latency = r.latency
        val speed = r.avg
        when (latency) {
            // A non-positive value shows "0.00" and stores -1 as the latency.
            3 -> if (speed > 0) {
                (fragment.findCachedViewById(R.id.tv_nds) as CountingTextView).setText("" + speed)
                fragment.speedModel!!.setLatency(speed)
            } else {
                (fragment.findCachedViewById(R.id.tv_nds) as CountingTextView).setText("0.00")
                fragment.speedModel!!.setLatency(-1)
            }
            5 -> {
                // Only parts.value from formartkbSize is used below, formatted the same way for
                // every view.
                val parts = FileSizeUtil.formartkbSize(speed.toLong())

                (fragment.findCachedViewById(R.id.tv_speed) as TextView).text = FileSizeUtil.formatDouble(parts.value)
                fragment.animateTo(FileSizeUtil.formatDouble(parts.value).toFloat())
                val pv=   fragment.findCachedViewById(R.id.cp_slim) as CircularProgressView;
                // progressFrom and progressTo are read from the fragment, and this callback never
                // changes them.
                pv.animateProgress(fragment.progressFrom,fragment.progressTo)

                fragment.updateProgressRing(fragment.progressTo)

                (fragment.findCachedViewById(R.id.tv_up_speed) as CountingTextView).setText("" + FileSizeUtil.formatDouble(parts.value))
                // This keeps a running maximum: with a stored avg of 40 and a speed of 55, avg
                // becomes 55, and a later 30 leaves it at 55.
                if (speed > fragment.speedModel!!.avg) {
                    fragment.speedModel!!.setAvg(speed)
                }
                PushSettings.getInstance().setPushDelay(FileSizeUtil.formatDouble(parts.value).toFloat())

            }
            6 -> {
                fragment.speedModel!!.setAverageSpeed(speed)
                // The action gets this callback, and through it the fragment.
                fragment.handler.postDelayed(SpeedTestDoneAction(this),(500))
            }
        }
    }
}
