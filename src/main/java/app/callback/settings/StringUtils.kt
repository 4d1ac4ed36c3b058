/*
 * Returns true for null, empty or whitespace-only text.
 */
package app.callback.settings

object StringUtils {
    @JvmStatic
    fun isBlank(s: String?): Boolean = s.isNullOrBlank()
}
