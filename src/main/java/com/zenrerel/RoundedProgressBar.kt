/*
 * Draws a horizontal progress bar showing an integer percentage: an optional bitmap behind it, a
 * filled part from the left with a vertical gradient and rounded left corners, and a translucent
 * overlay from the fill's end to the right edge with rounded right corners. onMeasure stores the
 * view size, and each onDraw rebuilds the bounds, shader and both paths from that size and
 * progress. Corner radius and padding are fixed at 12 dp and 4 dp.
 */
package com.zenrerel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class RoundedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var padding = 0f
    private var viewHeight = 0f
    private var viewWidth = 0f
    private var barWidth = 0f
    private var trackHeight = 0f
    /**
     * Pixels per percent of bar width, set in each draw.
     */
    private var unit = 0f
    private var cornerRadius = 0f
    private val fillPaint = Paint()
    private val overlayPaint = Paint()
    private var bounds: RectF? = null
    private var bitmap: Bitmap? = null

    var progress = 50
        set(value) {
            // Values below 10 are shown as 10, values 91..99 as 90
            field = when {
                (value < 10) -> 10
                (value in 91..99) -> 90
                else -> value
            }
            // Redraws so both paths are rebuilt from the new value; values above 100 are stored as
            // given.
            invalidate()
        }

    init {
        // dpToPx adds 0.5 but keeps a float, so 12 dp at density 2 gives 24.5.
        cornerRadius = dpToPx(context, 12f)
        padding = dpToPx(context, 4f)
        fillPaint.color = Color.parseColor("#FF00ff")
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        overlayPaint.color = Color.parseColor("#44FFFFFF")
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.isAntiAlias = true
        // decodeResource yields null if the resource can't be decoded, and onDraw then skips the
        // bitmap.
        bitmap = BitmapFactory.decodeResource(context.resources, 2131493008)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap != null) {
            canvas.drawBitmap(bitmap!!, 0F, 0F, fillPaint)
        }
        // Left, top and bottom are inset by padding, the right edge by cornerRadius.
        bounds = RectF(padding, padding, viewWidth - cornerRadius, viewHeight - padding)
        // A new shader each draw, shading from top to bottom of the bar.
        fillPaint.shader = LinearGradient(
            padding,
            padding,
            padding,
            viewHeight - padding,
            Color.parseColor("#FDFEFF"),
            Color.parseColor("#E4FFF4"),
            Shader.TileMode.MIRROR
        )
        barWidth = bounds!!.right - bounds!!.left
        trackHeight = bounds!!.bottom - bounds!!.top
        // E.g. a 300 px bar gives 3 px per percent, so progress 50 puts the fill's end 150 px from
        // the left.
        unit = barWidth / 100
        // Corner radii of the filled part, limited to half the bar size
        var radiusY = cornerRadius
        val leftFillPath = Path()
        var radiusX = if (radiusY < 0) 0f else radiusY
        if (radiusY < 0) {
            radiusY = 0f
        }
        if (radiusX > barWidth / 2) {
            radiusX = barWidth / 2
        }
        if (radiusY > trackHeight / 2) {
            radiusY = trackHeight / 2
        }
        // Lengths of the straight edges between corners; a 300 by 40 bar with radius 12 gives 276
        // and 16.
        val c = barWidth - 2 * radiusX
        val d = trackHeight - 2 * radiusY
        // Traces the top-left corner, left edge and bottom-left corner, ending on the bottom edge.
        leftFillPath.moveTo(bounds!!.left + radiusY, bounds!!.top)
        leftFillPath.rQuadTo(-radiusX, 0f, -radiusX, radiusY)
        leftFillPath.rLineTo(0f, d)
        leftFillPath.rQuadTo(0f, radiusY, radiusX, radiusY)

        when (progress) {
            // At 100 the path closes a full rounded rectangle with both right corners.
            100 -> {
                leftFillPath.rLineTo(c, 0f)
                leftFillPath.rQuadTo(radiusX, 0f, radiusX, -radiusY)
                leftFillPath.rLineTo(0f, -d)
                leftFillPath.rQuadTo(0f, -radiusY, -radiusX, -radiusY)
                leftFillPath.rLineTo(-c, 0f)
            }
            else -> {
                // Otherwise the fill ends square: after the 12 px corner, 50 percent at 3 px adds
                // 138 px to reach 150, then rises the full height and returns.
                leftFillPath.rLineTo(progress * unit - radiusX, 0f)
                leftFillPath.rLineTo(0f, -trackHeight)
                leftFillPath.rLineTo(-(progress * unit - radiusX), 0f)
            }
        }
        leftFillPath.close()
        canvas.drawPath(leftFillPath, fillPaint)
        val rightOverlayPath = Path()
        // Starts where the fill ends and spans the other (100 - progress) percent, with right
        // corners at the unclamped cornerRadius.
        rightOverlayPath.moveTo(bounds!!.left + progress * unit, bounds!!.top)
        rightOverlayPath.rLineTo(0f, trackHeight)
        rightOverlayPath.rLineTo((100 - progress) * unit - cornerRadius, 0f)
        rightOverlayPath.rQuadTo(cornerRadius, 0f, cornerRadius, -cornerRadius)
        rightOverlayPath.rLineTo(0f, -(trackHeight - 2 * cornerRadius))
        rightOverlayPath.rQuadTo(0f, -cornerRadius, -cornerRadius, -cornerRadius)
        rightOverlayPath.rLineTo(-((100 - progress) * unit - cornerRadius), 0f)
        rightOverlayPath.close()
        canvas.drawPath(rightOverlayPath, overlayPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stored for onDraw, which reads the size only through these fields.
        viewHeight = measuredHeight.toFloat()
        viewWidth = measuredWidth.toFloat()
    }

    fun dpToPx(context: Context, dp: Float): Float {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + .5f)
    }
}
