/*
 * Pairs a mood's image resource with its display name; icon returns the same value as imageRes.
 */
package app.calendar.adapter

/** 心情：图标资源与名称 */
class FeelItem(val imageRes: Int, val name: String) {
    val icon get() = imageRes
}
