/*
 * Colours a text view's text through its own paint: setType(1) installs a horizontal rainbow
 * LinearGradient across the view width, and setType(2) swaps in an empty Shader. viewWidth comes
 * from onSizeChanged, so type 1 has no effect until the view has been sized.
 */
package com.zenrerel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字渐变色着色
 */

public class ShimmerTextView extends AppCompatTextView {

    /**
     * Set only once, by the first size change while it is zero; later resizes keep the first
     * width.
     */
    public int viewWidth;
    public LinearGradient gradient;
    public Matrix shaderMatrix;
    public Paint paint;
    public int shiftOffset;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shaderMatrix != null) {
            // Advances by a fifth of the width on each draw, then pulls back one width past two
            // widths. For width 500 that steps 100 through 1000, then 1100 becomes 600.
            shiftOffset += viewWidth / 5;
            if (shiftOffset > viewWidth * 2) {
                shiftOffset -= viewWidth;
            }
        }

    }

    @Override
    public boolean isFocused() {
        // Reports focus on every call, whatever the real focus state is.
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewWidth == 0) {

            viewWidth = getMeasuredWidth();
        }

    }

    /**
     * type=1 设置渐变色
     * type=2 替换为空着色器
     */
    public void setType(int type) {

        if (type ==1 && viewWidth > 0) {
           paint = getPaint();
            // MIRROR reflects the colour run beyond viewWidth instead of clamping the edge colour.
            gradient = new LinearGradient(0, 0, viewWidth, 0,
                    new int[]{0xffff8100, 0xfffff901, 0xff46ff03, 0xff06ffb8, 0xff00e8ff, 0xff0296ff,
                            0xff0214ff, 0xff8200ff, 0xffbe01ff, 0xffff0096, 0xffff0000}, null,
                    Shader.TileMode.MIRROR);
            paint.setShader(gradient);
            shaderMatrix = new Matrix();
        } else if (type == 2){
            paint = getPaint();
            paint.setShader(new Shader());
        }
       invalidate();


    }
}
