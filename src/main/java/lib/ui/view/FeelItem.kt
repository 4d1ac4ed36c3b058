package lib.ui.view

import android.widget.TextView

object FeelItem {
    @JvmStatic
    fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)
}
