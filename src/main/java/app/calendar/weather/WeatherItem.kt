/*
 * Pairs a weather kind's image resource with its display name; icon returns the same value as
 * imageRes.
 */
package app.calendar.weather

/** 天气：图标资源与名称 */
class WeatherItem(val imageRes: Int, val name: String) {
    val icon get() = imageRes
}
