/*
 * Reads the installed app's version name from the package manager and compares dotted version
 * strings one segment at a time.
 */
package app.callback.settings

import com.calmezo.app.MainApplication

/**
 * 应用版本
 */
object AppVersionUtils {
    @JvmStatic
    fun getVersionName(): String {
        val context = MainApplication.getContext()
        // A null versionName is returned as an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun getAppVersionName(): String = getVersionName()

    /** [latest] 的各段数字大于 [current] 时为 true */
    @JvmStatic
    fun hasNewVersion(current: String, latest: String?): Boolean {
        // A null or blank latest version never counts as newer.
        if (latest.isNullOrBlank()) return false
        val a = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = latest.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (y != x) return y > x
        }
        return false
    }
}
