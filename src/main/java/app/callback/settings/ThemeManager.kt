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
    fun apply(context: Context?, view: View) {
        val activity = context as? Activity ?: return
        ImmersionBar.setTitleBar(activity, view)
    }

    @JvmStatic fun applyTheme(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun applyTo(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun applyTitleBar(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun applyStatusBarPadding(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun attach(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun bindView(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun adaptTopBar(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun adjustTopBar(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun setupTopBar(context: Context?, view: View) = apply(context, view)
    @JvmStatic fun setupTop(context: Context?, view: View) = apply(context, view)

    @JvmStatic
    fun setStatusBar(activity: Activity, darkFont: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).init()
    }

    @JvmStatic fun setLightStatusBar(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun setStatusBarDark(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun applyStatusBar(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun applyStatusBarStyle(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun setDarkStatusBar(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun setTransparentStatusBar(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun setEnabled(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun setShown(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun apply(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
    @JvmStatic fun compactPreset(activity: Activity, darkFont: Boolean = false) = setStatusBar(activity, darkFont)
}
