/*
 * Weather picker that shows twelve weather kinds in a 4-column grid. Tapping a cell passes the
 * matching WeatherItem to the listener and closes the dialog. A native ad is loaded into
 * fl_a_container.
 */
package app.feel.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.weather.WeatherItem
import app.dialog.BaseDialog
import app.permission.util.loadNative
import com.lf.wifi.stllzs.R
import app.routes.routes.routes.routes.setData

class WeatherDialog(val activity: Activity) : BaseDialog(activity) {

    /**
     * The list order is the grid order. The click position indexes this list directly, so
     * reordering it changes which item each cell returns.
     */
    private val weatherList = ArrayList<WeatherItem>().apply {
        add(WeatherItem(R.mipmap.weather_sunny, "晴天"))
        add(WeatherItem(R.mipmap.weather_cloudy, "多云"))
        add(WeatherItem(R.mipmap.weather_overcast, "阴天"))
        add(WeatherItem(R.mipmap.weather_light_rain, "小雨"))
        add(WeatherItem(R.mipmap.weather_moderate_rain, "中雨"))
        add(WeatherItem(R.mipmap.weather_heavy_rain, "大雨"))
        add(WeatherItem(R.mipmap.weather_lightning, "闪电"))
        add(WeatherItem(R.mipmap.weather_wind, "大风"))
        add(WeatherItem(R.mipmap.weather_snow, "雪"))
        add(WeatherItem(R.mipmap.weather_fog, "雾"))
        add(WeatherItem(R.mipmap.weather_sandstorm, "沙尘暴"))
        add(WeatherItem(R.mipmap.weather_unknown, "未知"))
    }

    interface WeatherListener {
        fun onSelected(config: WeatherItem)
    }

    /**
     * With no listener, picking a cell only closes the dialog.
     */
    var listener: WeatherListener? = null

    private var weatherAdapter: com.ralrazo.ui.feel.adapter.WeatherAdapter? = null
    override fun getLayoutId(): Int = R.layout.dialog_diary_picker
    override fun getTitleLayout(): Nothing? = null

    override fun getBottomLayout(): Nothing? = null

    override fun getWidthRatio(): Float = 0.8f

    override fun initViews() {
        // The title is set in code, so the shared dialog_diary_picker layout can carry other text.
        findViewById<TextView>(R.id.tv_weather).text = "添加天气"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // With 4 columns, the 12 items fill 3 rows.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        weatherAdapter =  com.ralrazo.ui.feel.adapter.WeatherAdapter();
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = weatherAdapter
        weatherAdapter?.setData(weatherList)
        // The position must match weatherList's index, which holds while the adapter shows this
        // same list in order.
        weatherAdapter?.setOnItemClickListener { _, _, position ->
            listener?.onSelected(weatherList[position])
            // The listener is called before the dialog closes.
            dismiss()
        }


        val fContainer = findViewById< FrameLayout >(R.id.fl_a_container)
        // The ad loads after the grid is ready, so items can be picked while it loads.
        activity.loadNative(fContainer,1);

    }


}
