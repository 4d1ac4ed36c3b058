package com.dalvetix.ui

import app.callback.settings.DateUtils
import app.common.util.getChineseDate
import app.feel.data.local.FeelDialog
import app.feel.data.local.FeelItem
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import com.evsanor.ozlskdj.finish.FinishActivity
import starter.core.common.internals.launch
import java.util.Date

class SaveResultTask (
    private val restartTask: RestartTask
) : () -> Unit {
    override fun invoke() {
        saveResult()
    }

    private fun saveResult() {
        val feelItem = FeelItem()
        feelItem.setDownSpeed(restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_up_speed).text.toString().replace("MB/s", ""))
        feelItem.setUpSpeed(restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_down_speed).text.toString().replace("MB/s", ""))
        feelItem.setSignal(restartTask.speedListener.activity.findViewById<CountingTextView>(R.id.tv_nds).text.toString().replace("ms", ""))
        feelItem.setDeviceName(getChineseDate())
        feelItem.setCreateTime(DateUtils.format(Date(), "yyyy-MM-dd HH:mm"))
        FeelDialog.compactPreset.save(feelItem)

        launch(restartTask.speedListener.activity, FinishActivity::class.java, *arrayOf<Pair<String, Any>>(
            Pair("from_statu", 3),
            Pair("number", feelItem.getDeviceId())
        ))
        restartTask.speedListener.activity.finish()
    }
}
