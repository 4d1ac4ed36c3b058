/*
 * Converts dp and sp values to pixels using the system-wide display metrics instead of a
 * particular context's metrics.
 */
package app.callback.settings

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * 尺寸换算
 */
object DensityUtils {
    @JvmStatic
    fun sp2px(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /**
     * The pixel value is truncated by toInt. For example, 1.5 dp at density 2.625 gives 3.9375 px,
     * which is returned as 3.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dpToPx(dp.toFloat())

    /**
     * The sp value is scaled by the system font scale as well as density, and the result is then
     * truncated.
     */
    @JvmStatic
    fun sp2px(context: Context, sp: Int): Int = sp2px(sp.toFloat()).toInt()
}
