package app.feel.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.weather.WeatherItem
import app.dialog.BaseDialog
import app.permission.util.loadNative as loadAd
import com.lf.wifi.stllzs.R
import app.routes.routes.routes.routes.setData

class WeatherDialog(val activity: Activity) : BaseDialog(activity) {

    private val weatherList = ArrayList<WeatherItem>().apply {
        add(WeatherItem(2131492969, "晴天"))
        add(WeatherItem(2131492973, "多云"))
        add(WeatherItem(2131492974, "阴天"))
        add(WeatherItem(2131492975, "小雨"))
        add(WeatherItem(2131492976, "中雨"))
        add(WeatherItem(2131492977, "大雨"))
        add(WeatherItem(2131492978, "闪电"))
        add(WeatherItem(2131492979, "大风"))
        add(WeatherItem(2131492980, "雪"))
        add(WeatherItem(2131492970, "雾"))
        add(WeatherItem(2131492971, "沙尘暴"))
        add(WeatherItem(2131492972, "未知"))
    }

    interface WeatherListener {
        fun onSelected(config: WeatherItem)
    }

    var listener: WeatherListener? = null

    private var weatherAdapter: com.ralrazo.ui.feel.adapter.ActionSheet? = null
    override fun getLayoutId(): Int = 2131427391
    override fun getTitleLayout(): Nothing? = null

    override fun getBottomLayout(): Nothing? = null

    override fun getWidthRatio(): Float = 0.8f

    override fun initViews() {
        findViewById<TextView>(R.id.tv_weather).text = "添加天气"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        weatherAdapter =  com.ralrazo.ui.feel.adapter.ActionSheet();
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = weatherAdapter
        weatherAdapter?.setData(weatherList)
        weatherAdapter?.setOnItemClickListener { _, _, position ->
            listener?.onSelected(weatherList[position])
            dismiss()
        }


        val fContainer = findViewById< FrameLayout >(R.id.fl_a_container)
        activity.loadAd(fContainer,1);

    }


}
