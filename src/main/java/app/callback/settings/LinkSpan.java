/*
 * A clickable span whose click does nothing.
 */
package app.callback.settings;

import android.text.style.ClickableSpan;
import android.view.View;

// 自定义 ClickableSpan 对象
public class LinkSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
    }
}
