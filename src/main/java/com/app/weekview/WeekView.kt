/*
 * Draws one row of seven weekday labels. Each label is centred in an equal seventh of the width
 * and vertically on the middle of the view. Colour, size and labels come from XML attributes read
 * in init before the paint is built. Changing textColor or textSize afterwards has no effect until
 * initPaint runs again.
 */
package com.app.weekview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.callback.settings.DensityUtils
import com.lf.wifi.stllzs.R

/**
 * WeekView 自定义View
 */
class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    // 7 个Day
    val dayNames: Array<String> = arrayOf("日", "一", "二", "三", "四", "五", "六")

    //画笔
    var textPaint: Paint? = null

    //字体大小，单位px
    var textSize: Int = 13

    //字体颜色
    var textColor: Int = Color.parseColor("#000000")


    //    Initial
    init {
        readAttributes(attrs)
        initPaint()
        setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = width
        val viewHeight = height
        // Integer division drops the remainder: a 1080 px width gives 154 px cells, leaving 2 px
        // unused at the right.
        val each = viewWidth / 7
//        Day of week
        for (i in dayNames.indices) {
            // y is the text baseline. Subtracting half of ascent plus descent (ascent is negative)
            // moves the text's visual centre onto viewHeight / 2.
            canvas.drawText(
                dayNames[i],
                (each * i + (each - textPaint!!.measureText(dayNames[i]).toInt()) / 2).toFloat(),
                (viewHeight / 2 - (textPaint!!.ascent() + textPaint!!.descent()) / 2).toInt().toFloat(),
                textPaint!!
            )
        }
    }

    /***
     * Set view width and height
     * @param widthMeasureSpec The width of the view
     * @param heightMeasureSpec The height of the view
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Under AT_MOST (typically wrap_content) the view uses fixed sizes of 360 dp by 40 dp.
        // EXACTLY and UNSPECIFIED take the size from the spec.
        setMeasuredDimension(
            when (widthMode) {
                MeasureSpec.AT_MOST -> DensityUtils.dp2px(context, 360)
                else -> widthSize
            },
            when (heightMode) {
                MeasureSpec.AT_MOST -> DensityUtils.dp2px(context, 40)
                else -> heightSize
            }
        )

    }

    /***
     * Read WeekView attrs
     * @param attrs attribute set
     */
    fun readAttributes(attrs: AttributeSet?) {
        val t: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.WeekView)
        val N: Int = t.indexCount
        var dayNames: String? = null
        for (i in 0 until N) {
            val attr = t.getIndex(i)
            when (attr) {
                R.styleable.WeekView_weekColor -> textColor = t.getColor(attr, textColor)
                // weekSize is read as a plain integer and later passed through DensityUtils.sp2px
                // before the paint uses it.
                R.styleable.WeekView_weekSize -> textSize = t.getInteger(attr, this.textSize)
                R.styleable.WeekView_weekTitles -> dayNames = t.getString(attr)
            }
        }
        t.recycle()

        if (!TextUtils.isEmpty(dayNames)) {
            // weekTitles must hold exactly seven names separated by '.', for example
            // Sun.Mon.Tue.Wed.Thu.Fri.Sat. They are copied over the default names in place.
            val names = dayNames!!.split(".").toTypedArray()
            if (names.size != 7) return
            System.arraycopy(names, 0, this.dayNames, 0, 7)
        }

        textSize = DensityUtils.sp2px(context, textSize)
    }

    /***
     * Init Paint
     */
    fun initPaint() {
        textPaint = Paint()
        textPaint!!.color = textColor
        textPaint!!.isAntiAlias = true
        textPaint!!.textSize = textSize.toFloat()
    }
}
