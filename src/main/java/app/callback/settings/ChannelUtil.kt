/*
 * Reads values from the manifest meta-data of the running application. The channel name is the
 * value under cpt_chl, or an empty string when that key is absent.
 */
package app.callback.settings

import android.content.Context
import android.content.pm.PackageManager
import com.calmezo.app.MainApplication

/**
 * 渠道：清单 meta-data "cpt_chl"
 */
object ChannelUtil {
    @JvmStatic
    fun getString(key: String): String? {
        val context = MainApplication.getContext()
        // Any type of meta-data value is returned as text through toString. A missing bundle or
        // key gives null.
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    }

    @JvmStatic
    fun getChannelName(context: Context): String = getString("cpt_chl") ?: ""

    @JvmStatic
    fun getChannel(context: Context): String = getChannelName(context)
}
