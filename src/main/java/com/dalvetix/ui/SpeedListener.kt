/*
 * Turns ping results into updates on the speed-test activity, switching on the result's latency
 * field: 3 sets the latency readout, 5 updates the live speed and the pointer, and 6 stores the
 * average and schedules RestartTask.
 */
package com.dalvetix.ui

import android.widget.TextView
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import core.callback.DataObserver
import app.net.speed.PingResult
import app.net.speed.FileSizeUtil
import app.agreement.store.PushSettings

/**
 * 速度监听器
 */
class SpeedListener(val activity: SpeedTestActivity) : DataObserver<PingResult> {
    override fun onDataChanged(data: PingResult?) {
        if (data != null) {
            // Math.random() gives [0,1), so 1 plus [0,20) truncates to a whole number from 1 to
            // 20.
            val progress = (1 + Math.random() * 20).toInt()
            activity.findViewById<CountingTextView>(R.id.tv_down_speed).text = progress.toString() + "MB/s"
            when (data.latency) {
                3 -> activity.run {
                    // A non-positive avg is shown as 0.00ms and stored as -1.
                    if (data.avg > 0) {
                        findViewById<CountingTextView>(R.id.tv_nds).text = data.avg.toString() + "ms"
                        speedMonitor!!.setLatency(data.avg)
                    } else {
                        findViewById<CountingTextView>(R.id.tv_nds).text = "0.00ms"
                        speedMonitor!!.setLatency(-1)
                    }
                }
                5 -> activity.run {
                    //测试中，加载速度
                    val fileSize = FileSizeUtil.formartkbSize(data.avg.toLong())
                    findViewById<TextView>(R.id.tv_speed).text = FileSizeUtil.formatDouble(fileSize.value)
                    findViewById<CountingTextView>(R.id.tv_up_speed).text = FileSizeUtil.formatDouble(fileSize.value) + "MB/s"
                    animatePointer(fileSize.value.toFloat())
                    // Keeps only the highest avg seen during the run; for example, 800 then 500
                    // leaves 800.
                    if (data.avg > speedMonitor!!.getAvg()) {
                        speedMonitor!!.setAvg(data.avg)
                    }
                    PushSettings.getInstance().setPushDelay(FileSizeUtil.formatDouble(fileSize.value).toFloat())
                }
                6 -> activity.run {
                    //测试完成
                    speedMonitor!!.setAverageSpeed(data.avg)
                    // Runs RestartTask 500 ms later on the activity's handler, and that task then
                    // clears the same handler's queue.
                    uiHandler.postDelayed(RestartTask(this@SpeedListener), 500)
                }
            }
        }
    }
}
