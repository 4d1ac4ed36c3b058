/*
 * As a Runnable, it clears everything pending on the fragment's handler, toasts 测速完成, then passes
 * showInterstitialAd a block that builds a SpeedRecord. The block copies three CountingTextView
 * texts from the fragment's view and adds the device model and a yyyy-MM-dd HH:mm timestamp. It
 * saves the record through SpeedHistoryStore and resets the fragment; wifiName keeps its empty
 * default.
 */
package app.speedtest.ui

import app.callback.settings.DateUtils
import app.callback.settings.ToastUtils
import app.callback.settings.getDeviceModel
import app.permission.util.showInterstitialAd
import com.zenrerel.CountingTextView
import com.lf.wifi.stllzs.R
import java.util.Date

class SpeedTestDoneAction(private val callback: SpeedResultCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        fragment.handler.removeCallbacksAndMessages(null)
        ToastUtils.showLong("测速完成")
        showInterstitialAd(fragment.requireActivity()) {
            val record = SpeedRecord()
            record.downSpeed = fragment.requireView().findViewById<CountingTextView>(R.id.tv_up_speed).text.toString()
            record.upSpeed = fragment.requireView().findViewById<CountingTextView>(R.id.tv_down_speed).text.toString()
            record.signal = fragment.requireView().findViewById<CountingTextView>(R.id.tv_nds).text.toString()
            record.deviceName = getDeviceModel()
            record.createTime = DateUtils.format2(Date(), "yyyy-MM-dd HH:mm")
            SpeedHistoryStore.addRecord(record)
            fragment.resetStart()
        }
    }
}
