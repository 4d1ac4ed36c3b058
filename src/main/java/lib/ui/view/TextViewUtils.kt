/*
 * @JvmStatic lets Java call setTextColor without going through INSTANCE.
 */
package lib.ui.view

import android.widget.TextView

object TextViewUtils {
    @JvmStatic
    fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)
}
