package app.feature.diary.main.bean

import app.calendar.adapter.FeelItem
import app.calendar.weather.WeatherItem
import app.feel.dialog.ImageItem

/** 日记：id 为 0 表示尚未保存；date 为 [年, 月(1-12), 日] */
class DiaryBean(
    var id: Int = 0,
    var date: IntArray? = null,
    var title: String? = null,
    var content: String? = null,
    var weather: WeatherItem? = null,
    var feel: FeelItem? = null,
    var image: ImageItem? = null
) {
    // the calendar list's names for the same fields
    val ymd get() = date
    val text get() = content
    val dayItem get() = weather
    val nightItem get() = feel
    val extraItem get() = image
}
