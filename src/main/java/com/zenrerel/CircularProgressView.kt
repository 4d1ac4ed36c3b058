/*
 * Draws a semicircular progress gauge with a violet 180-degree track across the top, a white arc
 * over it sweeping progress degrees from the left end, and a bitmap thumb centred on the arc's
 * tip. animateProgress moves progress with a ValueAnimator, and each update calls invalidate so
 * onDraw repaints.
 */
package com.zenrerel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.app.util.toPx
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 10f
        color = Color.RED
        strokeCap = Paint.Cap.ROUND // Set stroke cap to round
    }


    /**
     * Sweep in degrees from the left end of the track; 180 fills it.
     */
    private var progress = 0f

    /**
     * Arc bounds are pulled in by this many pixels on every side so the stroke stays inside the
     * view.
     */
    private var strokeInset = 20f

    /**
     * Kept so a running animation can be cancelled before a new one starts.
     */
    var animator: ValueAnimator? = null

    var bitmapPaint: Paint? = Paint().apply {
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)


        // The track is restyled on every draw because the same paint is turned white for the
        // progress arc below.
        strokePaint.color = Color.parseColor("#6B3CEB")
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = toPx(9f)

         canvas?.drawArc(
            strokeInset, strokeInset, width - strokeInset, height - strokeInset,
            180f, 180f,
            false,
            strokePaint
        )

        strokePaint.color = Color.WHITE
        strokePaint.strokeWidth = toPx(9f)

        canvas?.drawArc(
            strokeInset, strokeInset, width - strokeInset, height - strokeInset,
            180f,
            progress,
            false,
            strokePaint
        )

        // Point on the arc at the current progress angle
        val x2 = (width / 2) - (width / 2 - 23) * cos(progress * PI / 180)
        // With progress 90, cos is 0 and sin is 1, so the point is x = width/2, y = 23, the top of
        // the arc.
        val y2 = (width / 2) - (width / 2 - 23) * sin(progress * PI / 180)

        // The thumb box spans toPx(8f) on each side of that point.
        val left = (x2.toFloat()-toPx(8f))
        val top = (y2.toFloat()-toPx(8f))
        val right = (x2.toFloat()+toPx(8f))
        val bottom = (y2.toFloat()+toPx(8f))


        // Thumb bitmap drawn at the end of the progress arc
        val thumbBitmap = BitmapFactory.decodeResource(resources, 2131492991)
        val bitmapWidth = thumbBitmap.width
        val bitmapHeight = thumbBitmap.height


        // Create a Rect for the source image
        val srcRect = Rect(0, 0, bitmapWidth, bitmapHeight)

        // Create a RectF for the destination (left, top, right, bottom)
        val destRectF = RectF(left, top, right, bottom)

        // Draw the thumb bitmap
        canvas!!.drawBitmap(thumbBitmap, srcRect, destRectF, bitmapPaint)
    }

    /**
     * Cancels any running animation, then moves progress linearly from from to to over 500 ms.
     */
    fun animateProgress(from: Float, to: Float) {

        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }
        animator = ValueAnimator.ofFloat(from, to)
        animator?.duration = 500
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        animator?.start()
    }

}
