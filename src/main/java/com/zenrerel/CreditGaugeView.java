/*
 * Draws a gauge: a white gradient arc, nine scale labels around it and a needle that turns with an
 * animated value. onMeasure sizes the view and fills the centre, arcRect and labelRect, and onDraw
 * reads them on every frame. setCreditValue animates creditValue toward value/1024, and each frame
 * redraws. valueToProgress then maps creditValue onto the arc piecewise, one tick per label
 * interval, and that angle both turns the needle and decides which labels are lit. getLabelPoint
 * places each label by math-convention angle, which is why onDraw passes canvas angles through
 * flipAngle.
 */
package com.zenrerel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 带渐变圆弧、刻度文字和指针的表盘控件
 */

public class CreditGaugeView extends View {
    public static final int WHITE_COLOR = Color.parseColor("#ffffff");

    // 标签所在圆的半径
    public int radius;
    // 弧线宽
    public int arcStrokeWidth;
    public int thinStroke;   // 细线宽度

    // 文字的颜色
    public int textColor;
    // 标注数值
    public String[] labels;

    /**
     * Largest of the four paddings, applied to every side in onMeasure.
     */
    public int padding;

    /**
     * Inset from the view edge to the outer box of the arc, kept equal to padding.
     */
    public float innerMargin;

    // 圆弧渐变色
    public int[] gradientColors;

    // 画笔
    public Paint arcPaint;
    // 弧线范围
    public RectF arcRect;
    // 内圈范围
    public RectF innerRect;
    // 标签范围
    public RectF labelRect;

    public int ringInset = 1;  // 刻度两端的角度余量

    // 起点角度
    public int startAngle = 150;
    // 扫描角度
    public int sweepAngle = 240;

    // 小于该值的积分不更新
    public int minValue = 0;

    /**
     * The one in-flight animation: setCreditValue cancels it before building a new one, and
     * detaching cancels it.
     */
    public ValueAnimator creditAnimator;
    /**
     * Value the needle shows, written by each animation frame and converted to an angle by
     * valueToProgress.
     */
    public float creditValue = 0.0F;

    /**
     * Reused on every draw: reset, then rebuilt in unrotated coordinates.
     */
    public Path needlePath;
    public SimpleDateFormat dateFormat;

    public Paint textPaint;

    /**
     * Both set to half the measured width, so the centre is the middle of a width-sized square.
     */
    public float centerX;
    public float centerY;

    public CreditGaugeView(Context context) {
        this(context, null);

    }

    public CreditGaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CreditGaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textColor = Color.parseColor("#1affffff");
        gradientColors = new int[]{
                0x4BFFFFFF,
                0xB3FFFFFF,
        };
        labels = new String[]{
                "0",
                "1",
                "2",
                "5",
                "10",
                "25",
                "50",
                "75",
                "100",
        };

        initPaints();

    }

    public double getCreditValue() {
        return creditValue;
    }

    /**
     * 视图从 window 解绑定的时候 调用
     * 这里添加属性动画的 cancel 操作
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so its listener no longer writes creditValue or invalidates a
        // detached view.
        if (creditAnimator != null && creditAnimator.isRunning()) {
            creditAnimator.cancel();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        arcPaint.setColor(WHITE_COLOR);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);

        // 渐变圆弧
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        Matrix matrix = new Matrix();
        // SweepGradient colours start at canvas 0°, so rotating by startAngle - 1 (149°) makes the
        // faint-to-bright ramp begin just before the arc start.
        matrix.setRotate(startAngle - 1, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        arcPaint.setShader(sweepGradient);
        // 圆弧
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);


        // 将数值转为指针角度
        float progress = valueToProgress(creditValue);

        arcPaint.setAlpha(0xff);
        arcPaint.setColor(WHITE_COLOR);
        // This shadows the field: 240 - 2*1 = 238 usable degrees, so tickAngle below is 238/8 = 29
        // after integer division.
        int sweepAngle = this.sweepAngle - this.ringInset * 2;
        arcPaint.setStrokeWidth(thinStroke);
        arcPaint.setShader(null);
        canvas.save();
        arcPaint.setStyle(Paint.Style.FILL);
        int tickAngle = sweepAngle / 8;
        // The top label "10" lights once progress passes half the sweep (120°).
        textPaint.setColor(progress > this.sweepAngle / 2f ? Color.WHITE : textColor);
        // Canvas angle 270 is straight up; flipAngle turns it into math angle 90, which
        // getLabelPoint also reads as up.
        PointF pointLine_0 = getLabelPoint(flipAngle(270), labels[4]);
        canvas.drawText(labels[4], pointLine_0.x, pointLine_0.y, textPaint);

        // 绘制左侧刻度文字
        for (int i = 0; i < 4; ++i) {
            // The left label i lights when progress reaches 29*i + 1, giving thresholds 1, 30, 59
            // and 88 for "0" to "5".
            float tickIndex = tickAngle * i + this.ringInset;
            boolean selected = progress >= tickIndex;
            arcPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(selected ? Color.WHITE : textColor);
            // Label i sits 29*(4 - i) degrees left of the top, so i = 0 lands at canvas 154°, just
            // inside the arc start at 150°.
            PointF pointLine_left = getLabelPoint(flipAngle(270 - tickAngle * (4 - i)), labels[i]);
            canvas.drawText(labels[i], pointLine_left.x, pointLine_left.y, textPaint);
        }
        canvas.restore();

        // 绘制右侧刻度文字
        canvas.save();
        float rightTickAngle = this.sweepAngle / 2f;
        for (int j = 0; j < 4; ++j) {
            // The right-side thresholds run 149, 178, 207 and 236, so "25" lights at 149° and
            // "100" at 236°.
            rightTickAngle += tickAngle;
            boolean rightSelected = progress >= rightTickAngle;
            textPaint.setColor(rightSelected ? Color.WHITE : textColor);
            // j = 3 gives canvas 386°, so flipAngle returns -26, and getLabelPoint's final branch
            // places it lower right.
            PointF pointLine_right = getLabelPoint(flipAngle(270 + tickAngle * (j + 1)), labels[j + 5]);
            canvas.drawText(labels[5 + j], pointLine_right.x, pointLine_right.y, textPaint);
        }

        canvas.restore();

        canvas.save();

        // The needle is built pointing up, so progress 0 rotates it -120° onto the arc start at
        // 150°, and progress 120 leaves it upright.
        canvas.rotate(progress - this.sweepAngle / 2f,
                centerX, centerY);
        arcPaint.setStyle(Paint.Style.FILL);
        // 画指针
        arcPaint.setColor(Color.WHITE);
        needlePath.reset();
        // Tapered quadrilateral: about 3dp wide at the tip, 63dp above the centre, and 8dp wide at
        // its base on the centre.
        needlePath.moveTo(centerX, centerY - dp(63));
        needlePath.rLineTo(-dp(3), 0);
        needlePath.rLineTo(-dp(3), dp(63));
        needlePath.rLineTo(dp(8), 0);
        needlePath.rLineTo(-dp(3), -dp(63));
        needlePath.close();

        canvas.drawPath(needlePath, arcPaint);
        arcPaint.setShader(null);
        canvas.restore();


    }


    private String getFormatTimeStr() {
        if (dateFormat == null) {
            // Made once on first use and reused after.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        return String.format("评估时间:%s", dateFormat.format(new Date()));
    }

    public final double flipAngle(double angle) {
        // Mirrors the angle between the canvas's clockwise convention and the counterclockwise one
        // in getLabelPoint, e.g. 206 becomes 154.
        return 360 - angle;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 四边内边距统一取最大值
        padding = Math.max(
                Math.max(getPaddingLeft(), getPaddingTop()),
                Math.max(getPaddingRight(), getPaddingBottom())
        );
        // Makes the padding uniform before it sets the arc insets.
        setPadding(padding, padding, padding, padding);
        innerMargin = padding;

        int infoHeight = dp(10);   //文字高度

        // 宽度按 220dp 解析，高度比宽度少 50dp
        int widthSize = View.resolveSize(dp(220), widthMeasureSpec);
        // 扇形直径 从左到右
        int diameter = widthSize - padding * 2;
        // 扇形半径
        int arcRadius = diameter / 2;
        // The height is 50dp less than the width, while the centre and boxes below are all square
        // on the width.
        setMeasuredDimension(widthSize, widthSize - dp(50));
        centerX = centerY = getMeasuredWidth() / 2f;

        // Inset by half the stroke, so the 8dp stroke of the arc stays inside innerMargin.
        arcRect.set(
                innerMargin + arcStrokeWidth / 2,
                innerMargin + arcStrokeWidth / 2,
                getMeasuredWidth() - innerMargin - arcStrokeWidth / 2,
                getMeasuredWidth() - innerMargin - arcStrokeWidth / 2
        );

        innerRect.set(
                innerMargin + arcStrokeWidth,
                innerMargin + arcStrokeWidth,
                getMeasuredWidth() - innerMargin - arcStrokeWidth,
                getMeasuredWidth() - innerMargin - arcStrokeWidth
        );

        // 画笔设置字号
        arcPaint.setTextSize(sp(10));

        // A further 25dp inside the arc's centre line, so the labels sit inside the ring.
        labelRect.set(
                innerMargin + arcStrokeWidth / 2 + dp(25),
                innerMargin + arcStrokeWidth / 2 + dp(25),
                getMeasuredWidth() - innerMargin - arcStrokeWidth / 2 - dp(25),
                getMeasuredWidth() - innerMargin - arcStrokeWidth / 2 - dp(25)
        );

        // Label circle radius, e.g. labelRect 100px wide gives 50.
        radius = (int) (labelRect.width() / 2f);

    }


    public void setCreditValue(float value) {
        // Compared against the stored creditValue, with no scaling applied.
        if (creditValue == value) {
            return;
        }

        if (value < minValue) {
            return;
        }

        // The animation target is the scaled value, e.g. 512 animates toward 0.5.
        float scoreRatio = (float) (value / 1024.0);

        // Cancelled first so two animators never write creditValue at once.
        if (creditAnimator != null && creditAnimator.isRunning()) {
            creditAnimator.cancel();
        }

        // Starts at the current creditValue, so a new call carries on from wherever the needle is.
        creditAnimator = ObjectAnimator.ofFloat(creditValue, scoreRatio).setDuration(300);
        creditAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                creditValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });

        creditAnimator.start();
    }


    // 初始化画笔设置以及其他
    public final void initPaints() {
        // Turns off hardware acceleration for the whole view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        arcStrokeWidth = dp(8);
        thinStroke = dp(1);

        // 大画笔用于画圆弧
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setColor(Color.WHITE);

        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));

        // 外矩形圆弧
        arcRect = new RectF();
        // 内矩形圆弧
        innerRect = new RectF();

        needlePath = new Path();

        labelRect = new RectF();
    }

    public final int dp(int px) {
        // Truncates to int, e.g. 3dp at density 2.75 gives 8.25, which becomes 8px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, px,
                Resources.getSystem().getDisplayMetrics());
    }

    // 计算字号
    public final int sp(int px) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, px,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 计算每个点的数据位置
     *
     * @param angle 角度
     * @param str 要绘制的文字
     * @return 每个点数字的位置
     */
    public final PointF getLabelPoint(double angle, String str) {

        float textXStart;
        float textYStart;
        // 开始点位置
        Rect rect = new Rect();
        // Measures the text so the returned point can shift it down by its height.
        textPaint.getTextBounds(str, 0, str.length(), rect);

        //angle:0-360,结束点的位置半径都一样 坐标以圆心为（0， 0）起始点角度为0
        if (angle <= 90 && angle >= 0) {
            // Every branch computes centre + r*cos for x and centre - r*sin for y, since screen y
            // grows downward. The abs with its sign matches cos in each quadrant, so the results
            // agree.
            textYStart = labelRect.top + labelRect.width() / 2 - (float) (Math.sin(Math.toRadians(angle)) * radius);
            textXStart = labelRect.left + labelRect.width() / 2 + (float) Math.abs(Math.cos(Math.toRadians(angle)) * radius);
        } else if (angle > 90 && angle <= 180) {
            textYStart = labelRect.top + labelRect.width() / 2 - (float) (Math.sin(Math.toRadians(angle)) * radius);
            textXStart = labelRect.left + labelRect.width() / 2 - (float) Math.abs(Math.cos(Math.toRadians(angle)) * radius);
        } else if (angle > 180 && angle <= 270) {
            textYStart = labelRect.top + labelRect.width() / 2 - (float) (Math.sin(Math.toRadians(angle)) * radius);
            textXStart = labelRect.left + labelRect.width() / 2 - (float) Math.abs(Math.cos(Math.toRadians(angle)) * radius);
        } else {
            textYStart = labelRect.top + labelRect.width() / 2 - (float) (Math.sin(Math.toRadians(angle)) * radius);
            textXStart = labelRect.left + labelRect.width() / 2 + (float) Math.abs(Math.cos(Math.toRadians(angle)) * radius);
        }

        // drawText anchors on the baseline, so adding the text height drops the text's top to the
        // computed point. textPaint centres the text horizontally.
        return new PointF(textXStart, textYStart + rect.height());     // 向下偏移文字高度
    }

    // 将数值换算成指针旋转的角度
    public final float valueToProgress(float value) {
        // Zero and negative values leave the needle at the arc start.
        if (value <= 0) {
            return 0;
        } else {

            int sweep = sweepAngle - ringInset * 2;
            int tickAngle = sweep / 8;
            double angle;
            // Piecewise linear: each gap between labels 0,1,2,5,10,25,50,75,100 spans one 29°
            // tick. For example, 3 gives 1 + 2*29 + 29*(1/3) ≈ 68.7°.
            if (value <= 1) {
                angle = ringInset + tickAngle * (value / 1.0);
            } else if (value <= 2) {
                angle = ringInset + tickAngle + tickAngle * ((value - 1) / 1.0);
            } else if (value <= 5) {
                angle = ringInset + 2 * tickAngle + tickAngle * ((value - 2) / 3.0);
            } else if (value <= 10) {
                angle = ringInset + 3 * tickAngle + tickAngle * ((value - 5) / 5.0);
            } else if (value <= 25) {
                angle = ringInset + 4 * tickAngle + tickAngle * ((value - 10) / 15.0);
            } else if (value <= 50) {
                angle = ringInset + 5 * tickAngle + tickAngle * ((value - 25) / 25.0);
            } else if (value <= 75) {
                angle = ringInset + 6 * tickAngle + tickAngle * ((value - 50) / 25.0);
            } else if (value <= 100) {
                angle = ringInset + 7 * tickAngle + tickAngle * ((value - 75) / 25.0);
            } else {
                // Values above 100 pin the needle at 238°.
                angle = sweep;
            }
            return (float) angle;
        }
    }

}
