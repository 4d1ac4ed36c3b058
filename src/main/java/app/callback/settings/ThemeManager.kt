/*
 * Adjusts the status bar through ImmersionBar. It pads a title bar view by the status-bar height
 * and chooses dark or light status-bar text.
 */
package app.callback.settings

import android.app.Activity
import android.content.Context
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * 状态栏：标题栏让出状态栏高度，状态栏字体深浅
 */
object ThemeManager {
    @JvmStatic
    fun applyTitleBar(context: Context?, view: View) {
        // If the context is not an Activity, the call does nothing.
        val activity = context as? Activity ?: return
        ImmersionBar.setTitleBar(activity, view)
    }

    @JvmStatic
    fun setStatusBar(activity: Activity, darkFont: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).init()
    }
}
