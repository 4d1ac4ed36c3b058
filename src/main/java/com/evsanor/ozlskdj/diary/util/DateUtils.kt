/*
 * Gives today's date from the default-zone calendar.
 */
package com.evsanor.ozlskdj.diary.util

import java.util.Calendar

object DateUtils {
    /** 今天：[年, 月(1-12), 日] */
    fun today(): IntArray {
        val c = Calendar.getInstance()
        // MONTH is zero-based, so May gives 4 + 1 = 5.
        return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }
}
