/*
 * Turns the figures shown on the finished speed-test screen into a stored history record, then
 * moves on to the finish screen. It is invoked as a plain function. It reads three counter views
 * through restartTask.speedListener.activity, strips their unit text, adds the device model and a
 * minute-precision timestamp, and saves the record. It then launches FinishActivity and closes the
 * test screen.
 */
package com.dalvetix.ui

import app.callback.settings.DateUtils
import app.callback.settings.DeviceUtils.getDeviceModel
import app.speedtest.ui.SpeedHistoryStore
import app.speedtest.ui.SpeedRecord
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import com.evsanor.ozlskdj.finish.FinishActivity
import core.ktx.activity.launch.launchActivity
import java.util.Date

class SaveResultTask (
    private val restartTask: RestartTask
) : () -> Unit {
    override fun invoke() {
        saveResult()
    }

    private fun saveResult() {
        val speedRecord = SpeedRecord()
        // replace removes only the literal unit text, so anything else the view shows, such as a
        // placeholder, is stored unchanged.
        speedRecord.downSpeed = (restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_up_speed).text.toString().replace("MB/s", ""))
        speedRecord.upSpeed = (restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_down_speed).text.toString().replace("MB/s", ""))
        speedRecord.signal = (restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_nds).text.toString().replace("ms", ""))
        speedRecord.deviceName = getDeviceModel()
        speedRecord.createTime = DateUtils.format2(Date(), "yyyy-MM-dd HH:mm")
        SpeedHistoryStore.addRecord(speedRecord)

        // The extras carry status 3 and the stored downSpeed string, so the finish screen gets the
        // same suffix-free value that was saved.
        launchActivity(restartTask.speedListener.activity, FinishActivity::class.java, *arrayOf<Pair<String, Any>>(
            Pair("from_statu", 3),
            Pair("number", speedRecord.downSpeed)
        ))
        // Finishing after the launch means the back button on the finish screen does not return
        // here.
        restartTask.speedListener.activity.finish()
    }
}
