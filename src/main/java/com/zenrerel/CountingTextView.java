/*
 * A ValueAnimator's 0..1 fraction interpolates a BigDecimal between two parsed strings, and every
 * update and the final value go through show, which rounds half-up. One animator exists at a time:
 * a new run or detaching from the window cancels the old one. A per-run cancel flag keeps a
 * cancelled run from writing its target or calling the listener.
 */
package com.zenrerel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字滚动文本：在 duration 内从起始值数到目标值（保留目标值的小数位），追加后缀，结束时通知一次
 */
public class CountingTextView extends AppCompatTextView {

    private long duration = 1000;
    private String postfixString = "";
    private OnEndListener onEndListener;
    private ValueAnimator animator;

    public CountingTextView(Context context) {
        super(context);
    }

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long ms) {
        duration = ms;
    }

    public long getDuration() {
        return duration;
    }

    public void setPostfixString(String s) {
        // A null suffix becomes empty, so show never appends the text "null".
        postfixString = s == null ? "" : s;
    }

    public String getPostfixString() {
        return postfixString;
    }

    public void setOnEndListener(OnEndListener l) {
        onEndListener = l;
    }

    /** 下一帧开始计数，使随后设置的时长与后缀也生效 */
    public void animateRange(final String from, final String to) {
        post(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the posted runnable, so a non-numeric string throws there
                // on the UI thread, not in the caller.
                start(new BigDecimal(from.trim()), new BigDecimal(to.trim()));
            }
        });
    }

    private void start(final BigDecimal from, final BigDecimal to) {
        if (animator != null) {
            animator.cancel();
        }
        // Scale follows the target only, floored at zero: "12.50" gives 2 decimals, while "1E+3"
        // has scale -3 and gives 0.
        final int scale = Math.max(0, to.scale());
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        animator = anim;
        anim.setDuration(duration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                // Example: from 0 to 10.5 at fraction 0.5 gives 5.25, which show prints as 5.3
                // with scale 1.
                BigDecimal value = from.add(to.subtract(from).multiply(new BigDecimal(a.getAnimatedFraction())));
                show(value, scale);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            // cancel() calls onAnimationCancel and then onAnimationEnd, so without this flag a
            // replaced or detached run would still show its target and notify.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled) {
                    return;
                }
                // The end writes the exact target, whatever the last interpolated value was.
                show(to, scale);
                if (onEndListener != null) {
                    onEndListener.onEnd();
                }
            }
        });
        anim.start();
    }

    private void show(BigDecimal value, int scale) {
        // toPlainString keeps small values such as 0.0000001 out of exponent form.
        setText(value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfixString);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates to a view that is no longer attached; the cancel flag then suppresses the
        // end callback.
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface OnEndListener {
        /**
         * Called once per run that ends without being cancelled.
         */
        void onEnd();
    }
}
