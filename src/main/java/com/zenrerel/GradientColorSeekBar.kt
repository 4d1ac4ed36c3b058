/*
 * A horizontal color picker view that paints a rounded track with a gradient through colorArray
 * and a circular thumb whose place is set by progress, a fraction from 0 to 1. Touches change
 * progress, and notifyColorChanged then finds the color at that point with computeColor, sends it
 * as hex to the listener and redraws. The gradient is built on first draw and kept until
 * colorArray is assigned again. The positions array holds evenly spaced gradient stops that
 * computeColor searches.
 */
package com.zenrerel

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lf.wifi.stllzs.R

class GradientColorSeekBar @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attr, defStyleAttr) {

    /**
     * Receives the hex string from notifyColorChanged; setOnSelectColorListener assigns this same
     * field.
     */
    var listener: OnColorChangeListener? = null
    private val paint = Paint()
    /**
     * Cached shader for linearGradient; null means the next draw rebuilds it.
     */
    private var gradient: LinearGradient? = null
    private var radius = 0F
    /**
     * Screen x of the previous touch event, the base for the next move delta.
     */
    private var touchDownX = 0F

    var colorArray = intArrayOf(
        Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    )
        set(value) {
            field = value
            // Clearing the cache makes the next draw use the new colors; stops are respaced
            // evenly, e.g. 5 colors give 0, 0.25, 0.5, 0.75, 1.
            gradient = null
            positions = FloatArray(value.size) { it * (1F / (value.size - 1)) }
            invalidate()
        }

    private var positions = FloatArray(colorArray.size) { it * (1F / (colorArray.size - 1)) }
    private var barHeight = 20
    private var thumbColor = Color.BLACK
    private var thumbSize = 50

    private val trackRect = RectF()

    private var progress: Float = 0F

    /**
     * Not clamped here, and the listener is notified even if the value did not change.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        notifyColorChanged()
    }

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
        }

        context.obtainStyledAttributes(attr, R.styleable.GradientColorSeekBar).apply {
            thumbColor = getColor(R.styleable.GradientColorSeekBar_seek_bar_thumb_color, Color.BLACK)
            thumbSize = getDimensionPixelSize(R.styleable.GradientColorSeekBar_seek_bar_thumb_size, 50)
            barHeight = getDimensionPixelSize(R.styleable.GradientColorSeekBar_seek_bar_bar_height, 20)
            radius = getDimension(R.styleable.GradientColorSeekBar_seek_bar_bar_radius, 0F)
            // TypedArray must be recycled after its values are read.
            recycle()
        }
    }

    /**
     * Only the colorArray setter clears the cache, so a later size change keeps the gradient built
     * for the old size.
     */
    private val linearGradient: LinearGradient
        get() {
            if (gradient == null)
                buildGradient()
            return gradient!!
        }

    val selectColor: Int
        get() = computeColor()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.shader = linearGradient
        // Inset by half the thumb on each side so the thumb centre sits on the track ends at
        // progress 0 and 1; centred vertically with height barHeight.
        trackRect.set(
            (thumbSize / 2).toFloat(),
            (height / 2 - barHeight / 2).toFloat(),
            width.toFloat() - thumbSize / 2,
            (height / 2 + barHeight / 2).toFloat()
        )
        canvas.drawRoundRect(trackRect, radius, radius, paint)
        drawThumb(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An AT_MOST height such as wrap_content is replaced by thumbSize, and the default
        // measurement takes the spec size, so the view is as tall as the thumb.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(thumbSize, MeasureSpec.getMode(heightMeasureSpec))
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                val oldProgress = progress
                // A tap jumps the thumb: x over the travel width, clamped, e.g. width 500,
                // thumbSize 50, x 225 gives 0.5.
                progress = (event.x / (width - thumbSize)).coerceIn(0F, 1F)
                if (oldProgress != progress) {
                    notifyColorChanged()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val oldProgress = progress
                // Moves are relative: each event adds the screen-x change since the last one over
                // the travel width, so 45 px on 450 px adds 0.1; resetting touchDownX below stops
                // a change from being counted twice.
                val deltaX: Float = event.rawX - touchDownX
                val deltaProgress = deltaX / (width - thumbSize)
                progress += deltaProgress
                if (progress < 0)
                    progress = 0F
                if (progress > 1) {
                    progress = 1F
                }
                if (oldProgress != progress)
                    notifyColorChanged()
                touchDownX = event.rawX
            }
        }

        // Returning true for every event keeps MOVE events arriving after DOWN.
        return true
    }

    fun setOnSelectColorListener(lis: OnColorChangeListener) {
        listener = lis
    }

    // Reports the selected color as a six-digit hex string (RRGGBB)
    fun notifyColorChanged() {
        val selectedColor = computeColor()
        // Each channel is padded to two hex digits, so red 10 gives "0a" and 0xFF0A80FF is
        // reported as "0a80ff"; alpha is dropped.
        val stringBuffer = StringBuffer().append(
            Integer.toHexString(Color.red(selectedColor))
                .let {
                    if (it.length < 2)
                        "0$it"
                    else it
                }
        ).append(
            Integer.toHexString(Color.green(selectedColor))
                .let {
                    if (it.length < 2)
                        "0$it"
                    else it
                }
        ).append(
            Integer.toHexString(Color.blue(selectedColor))
                .let {
                    if (it.length < 2)
                        "0$it"
                    else it
                }
        )

        listener?.onColorChanged(this, stringBuffer.toString())
        invalidate()
    }

    fun interface OnColorChangeListener {
        fun onColorChanged(seekBar: View, color: String)
    }

    /**
     * The gradient runs from the view's top-left to bottom-right using the measured size, so it
     * needs to be built after measuring.
     */
    fun buildGradient() {
        positions = FloatArray(colorArray.size)
        for (i in colorArray.indices) {
            positions[i] = i * (1F / (colorArray.size - 1))
        }
        gradient = LinearGradient(
            0F, 0F, measuredWidth.toFloat(),
            measuredHeight.toFloat(), colorArray, positions, Shader.TileMode.CLAMP
        )
    }

    fun computeColor(): Int {
        // Returning the end colors here also keeps the loop below from reading past the last stop.
        if (progress == 0F) return colorArray.first()
        if (progress >= 1F) return colorArray.last()

        var color1 = 0
        var color2 = 0
        var ratioBetween2Colors = 0F
        // Walks down from the last stop to the segment holding progress and interpolates; with the
        // 7 default colors, stops are 1/6 apart, so progress 0.25 lands at i=1 with ratio 0.5,
        // halfway from yellow to green.
        for (i in positions.size - 1 downTo 0) {
            if (progress >= positions[i]) {
                color1 = colorArray[i]
                color2 = colorArray[i + 1]
                ratioBetween2Colors = (progress - positions[i]) / (positions[i + 1] - positions[i])
                break
            }
        }
        return ArgbEvaluator().evaluate(
            ratioBetween2Colors,
            color1,
            color2
        ) as Int
    }

    fun drawThumb(canvas: Canvas) {
        // The shared paint still holds the track's shader; clearing it lets the thumb draw in
        // plain thumbColor.
        paint.shader = null
        paint.color = thumbColor
        val centerY = (height / 2).toFloat()
        val thumbRadius = (thumbSize / 2).toFloat()
        // The centre moves from thumbRadius to width minus thumbRadius as progress goes from 0 to
        // 1.
        val thumbCenterX = thumbRadius + (width - thumbSize) * progress
        canvas.drawCircle(thumbCenterX, centerY, (thumbSize / 2).toFloat(), paint)
    }
}
