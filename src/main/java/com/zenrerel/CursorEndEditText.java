/*
 * Keeps the caret at the end of the text: whenever the selection collapses to a single point, it
 * is moved to the end, while a range selection stays where it is.
 */
package com.zenrerel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public class CursorEndEditText extends AppCompatEditText {
    public CursorEndEditText(Context context) {
        super(context);
    }

    public CursorEndEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorEndEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // 无选区时把光标移到末尾
        if (selStart == selEnd){

            // Throws NullPointerException if getText() returns null.
            setSelection(Objects.requireNonNull(getText()).length());

        }
    }

}
