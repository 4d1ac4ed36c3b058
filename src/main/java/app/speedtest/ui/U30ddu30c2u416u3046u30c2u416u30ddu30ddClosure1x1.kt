package app.speedtest.ui

import app.callback.settings.DateUtils
import app.callback.settings.ToastUtils
import app.callback.settings.getDeviceModel
import app.permission.util.DialogHelper
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import java.util.Date

class U30ddu30c2u416u3046u30c2u416u30ddu30ddClosure1x1(private val callback: SpeedResultCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        fragment.handler.removeCallbacksAndMessages(null)
        ToastUtils.showLong("测速完成")
        DialogHelper.show(fragment.requireActivity()) {
            val wifiInfo2 = WifiInfo2()
            wifiInfo2.downSpeed = fragment.requireView().findViewById<CountingTextView>(R.id.tv_up_speed).text.toString()
            wifiInfo2.upSpeed = fragment.requireView().findViewById<CountingTextView>(R.id.tv_down_speed).text.toString()
            wifiInfo2.signal = fragment.requireView().findViewById<CountingTextView>(R.id.tv_nds).text.toString()
            wifiInfo2.deviceName = getDeviceModel()
            wifiInfo2.createTime = DateUtils.format2(Date(), "yyyy-MM-dd HH:mm")
            SpeedHistoryStore.addRecord(wifiInfo2)
            fragment.resetStart()
        }
    }
}
