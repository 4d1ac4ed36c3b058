/*
 * Stores app-wide key-value pairs in one private SharedPreferences file named app_config. The file
 * is looked up through MainApplication.holder's context on each access.
 */
package app.callback.settings

import android.content.Context
import android.content.SharedPreferences
import com.calmezo.app.MainApplication

/**
 * 键值存储：整个应用共用一个 SharedPreferences 文件
 */
object Settings {
    /**
     * The preferences are fetched on every access, not cached in a field.
     */
    private val prefs: SharedPreferences
        get() = MainApplication.holder.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /**
     * The runtime type of the value chooses the editor call. Null removes the key, and Boolean,
     * Int, Long and Float keep their types. Anything else, such as a Double, is stored as its
     * toString text and must be read back with getString.
     */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply commits the change to memory at once, so later reads see it, and writes it to disk
        // in the background.
        editor.apply()
    }

    @JvmStatic @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = prefs.getBoolean(key, def)

    @JvmStatic @JvmOverloads
    fun getString(key: String, def: String? = null): String? = prefs.getString(key, def)

    @JvmStatic @JvmOverloads
    fun getInt(key: String, def: Int = 0): Int = prefs.getInt(key, def)

    @JvmStatic @JvmOverloads
    fun getLong(key: String, def: Long = 0L): Long = prefs.getLong(key, def)

    /** 只有一个存储文件 */
    @JvmStatic
    fun getPrefs(name: String): Settings = this
}

