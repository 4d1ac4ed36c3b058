/*
 * Shows one saved speed-test result. initViews styles the title bar and status bar, then hands the
 * extra stored under "netspeetbean" to setWifiInfo, which casts it to SpeedRecord and copies its
 * fields into the text views. The back icon finishes the activity, and an ad is loaded into
 * fl_container after the fields are filled. Every view lookup goes through findViewCached, which
 * shares one lazily created map across calls.
 */
package com.dalvetix.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.settings.ThemeManager
import app.permission.util.loadNative
import app.speedtest.ui.SpeedRecord
import com.gyf.immersionbar.ImmersionBar
import com.lf.wifi.stllzs.R
import com.zenrerel.CountingTextView
import com.app.activity.BaseActivity
import java.io.Serializable

class NetSpeedDetailActivity : BaseActivity() {
    override fun initData() {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_netspeed_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val rlTop: LinearLayout = findViewCached(R.id.rl_main_top) as LinearLayout
        ThemeManager.applyTitleBar(this,rlTop)
        // The !! throws at once if ImmersionBar returns no instance; dark status-bar text is
        // turned off before init applies the settings.
        val immersionBar: ImmersionBar = ImmersionBar.with(this)!!
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        // The key must match the one NetSpeedHistoryActivity uses when it starts this screen; a
        // missing extra returns early and leaves the fields at their layout defaults.
        setWifiInfo(intent.getSerializableExtra("netspeetbean"))
        val ivBack: ImageView = findViewCached(R.id.iv_back) as ImageView
        ivBack.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                finish()
            }
        })
        val flContainer: FrameLayout = findViewCached(R.id.fl_container) as FrameLayout
        loadNative(flContainer)
    }

    fun setWifiInfo(serializableExtra: Serializable?) {
        if (serializableExtra == null) {
            return
        }
        // Any non-null extra that is not a SpeedRecord makes this cast throw ClassCastException.
        val speedRecord: SpeedRecord = serializableExtra as SpeedRecord
        val tvWifiName: TextView = findViewCached(R.id.tv_wifi_name) as TextView
        tvWifiName.setText(speedRecord.wifiName)
        val tvDownSpeed: CountingTextView = findViewCached(R.id.tv_down_speed) as CountingTextView
        tvDownSpeed.setText(speedRecord.upSpeed)
        val tvUpSpeed: CountingTextView = findViewCached(R.id.tv_up_speed) as CountingTextView
        tvUpSpeed.setText(speedRecord.downSpeed)
        val tvNds: CountingTextView = findViewCached(R.id.tv_nds) as CountingTextView
        tvNds.setText(speedRecord.signal)
        val tvCreateTime: TextView = findViewCached(R.id.tv_create_time) as TextView
        tvCreateTime.setText(speedRecord.createTime)
        val tvDeviceModel: TextView = findViewCached(R.id.tv_device_model) as TextView
        tvDeviceModel.setText(speedRecord.deviceName)
    }



    // Views looked up by id are kept here so each id is resolved only once.
    var viewCache: HashMap<Int, View?>? = null
    /**
     * A null result from findViewById is stored too, but get then returns null again, so the
     * lookup is retried on the next call and only found views are effectively cached.
     */
    public fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById<android.view.View>(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}
