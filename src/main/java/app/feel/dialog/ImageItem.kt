/*
 * Holds the image resource for a diary cover; icon returns the same value as imageRes.
 */
package app.feel.dialog

/** 日记封面图片 */
class ImageItem(val imageRes: Int) {
    val icon get() = imageRes
}
