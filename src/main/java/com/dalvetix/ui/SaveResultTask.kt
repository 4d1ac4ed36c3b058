package com.dalvetix.ui

import app.callback.settings.DateUtils
import app.callback.settings.DeviceUtils.getDeviceModel as getChineseDate
import app.speedtest.ui.SpeedHistoryStore
import app.speedtest.ui.SpeedRecord as FeelItem
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import com.evsanor.ozlskdj.finish.FinishActivity
import core.ktx.activity.launch.launchActivity as launch
import java.util.Date

class SaveResultTask (
    private val restartTask: RestartTask
) : () -> Unit {
    override fun invoke() {
        saveResult()
    }

    private fun saveResult() {
        val feelItem = FeelItem()
        feelItem.downSpeed = (restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_up_speed).text.toString().replace("MB/s", ""))
        feelItem.upSpeed = (restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_down_speed).text.toString().replace("MB/s", ""))
        feelItem.signal = (restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_nds).text.toString().replace("ms", ""))
        feelItem.deviceName = getChineseDate()
        feelItem.createTime = DateUtils.format2(Date(), "yyyy-MM-dd HH:mm")
        SpeedHistoryStore.addRecord(feelItem)

        launch(restartTask.speedListener.activity, FinishActivity::class.java, *arrayOf<Pair<String, Any>>(
            Pair("from_statu", 3),
            Pair("number", feelItem.downSpeed)
        ))
        restartTask.speedListener.activity.finish()
    }
}
