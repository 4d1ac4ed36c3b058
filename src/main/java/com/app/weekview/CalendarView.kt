/*
 * Lays out a WeekView header above six rows of seven TextView cells, all built once in init.
 * refresh rewrites the cells' text, colors and tags from year, month and chosen. Clicking a dated
 * cell stores its date, redraws the grid and calls the single-choose listener. previous and next
 * shift the month and call the pager listener. setYearMonth and setFullDate only store values, so
 * refresh or notifyDataChanged must run after them.
 */
package com.app.weekview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar

/** 选中的日期：[年, 月(1-12), 日] */
class DateBean(private val date: IntArray) {
    fun getDate(): IntArray = date
}

/**
 * 月历：WeekView 作周标题，下面 6 行 × 7 列为当月日期；可前后翻月、单选日期
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var year = 0
    private var month = 0
    /**
     * Counts page steps from the starting page; it is never reset or clamped, so it can go
     * negative.
     */
    private var position = 0
    private var chosen: IntArray? = null
    private var singleChooseListener: ((View?, DateBean) -> Unit)? = null
    private var pagerChangeListener: ((Int, IntArray?) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Cell height is 40 dp converted to pixels, e.g. 120 px at density 3.
        val cellHeight = (40 * resources.displayMetrics.density).toInt()
        addView(WeekView(context), LayoutParams(LayoutParams.MATCH_PARENT, cellHeight))
        for (row in 0 until 6) {
            val line = LinearLayout(context)
            for (column in 0 until 7) {
                val cell = TextView(context)
                cell.gravity = Gravity.CENTER
                cell.setOnClickListener { v ->
                    val date = v.tag as? IntArray ?: return@setOnClickListener
                    chosen = date
                    refresh()
                    singleChooseListener?.invoke(v, DateBean(date))
                }
                line.addView(cell, LayoutParams(0, cellHeight, 1f))
            }
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** 显示的年月，如 "2024.5" */
    fun setYearMonth(yearMonth: String) {
        // Expects year.month with integer parts; a missing or non-numeric part throws.
        val parts = yearMonth.split(".").map { it.toInt() }
        year = parts[0]
        month = parts[1]
    }

    /** 选中的日期，如 "2024.5.20" */
    fun setFullDate(fullDate: String) {
        chosen = fullDate.split(".").map { it.toInt() }.toIntArray()
    }

    fun setOnSingleChooseListener(listener: (View?, DateBean) -> Unit) {
        singleChooseListener = listener
    }

    fun setOnPagerChangeListener(listener: (Int, IntArray?) -> Unit) {
        pagerChangeListener = listener
    }

    fun notifyDataChanged() = refresh()

    fun previous() = page(-1)

    fun next() = page(1)

    private fun page(step: Int) {
        month += step
        // Wraps across years, e.g. January minus one step becomes December of the previous year.
        if (month < 1) { month = 12; year-- }
        if (month > 12) { month = 1; year++ }
        position += step
        refresh()
        pagerChangeListener?.invoke(position, intArrayOf(year, month, 1))
    }

    /** 按当前年月重画日期格 */
    fun refresh() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // Counts the blank cells before day 1, with Sunday in column 0; a month starting on
        // Wednesday gives 4 - 1 = 3.
        val offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 0 until 42) {
            // Child 0 is the WeekView, so grid row r is child r + 1.
            val cell = (getChildAt(1 + i / 7) as LinearLayout).getChildAt(i % 7) as TextView
            val day = i - offset + 1
            val date = if (day in 1..days) intArrayOf(year, month, day) else null
            // contentEquals against a null chosen is false, so no cell is highlighted until a date
            // is set.
            val selected = date != null && date.contentEquals(chosen)
            cell.tag = date
            cell.text = if (date != null) day.toString() else ""
            cell.setTextColor(if (selected) Color.WHITE else Color.parseColor("#333333"))
            cell.setBackgroundColor(if (selected) Color.parseColor("#3A7BD5") else Color.TRANSPARENT)
        }
    }
}
