/*
 * Keeps the speed-test history as one JSON array string under a single Settings key, newest first
 * and capped at twenty entries. addRecord reads the whole list through loadHistory, inserts at the
 * front and writes the whole list back. clearHistory stores an empty string, which loadHistory
 * turns into an empty list.
 */
package app.speedtest.ui

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.callback.settings.Settings

object SpeedHistoryStore {

    fun clearHistory() {
        Settings.put("net_speed_history_list", "")
    }

    /**
     * 添加一条记录到历史数据
     */
    fun addRecord(bean: SpeedRecord) {
        // 获取原有的历史记录
        val mList = loadHistory()
        // 最多保存20条数据
        if (mList.size >= 20) {
            // At the cap the oldest entry, at the end, is dropped first, so 20 stored entries
            // become 19 plus the new one.
            mList.removeAt(mList.size - 1)
            mList.add(0, bean)
        } else {
            mList.add(0, bean)
        }
        // 保存到缓存
        Settings.put("net_speed_history_list", Gson().toJson(mList))
    }

    /**
     * 获取历史数据的列表
     */
    fun loadHistory(): MutableList<SpeedRecord> {
        var mList: MutableList<SpeedRecord>? = null
        // 获取缓存中的历史记录
        val json = Settings.getString("net_speed_history_list")
        if (!json.isNullOrEmpty()) {
            mList = Gson().fromJson(json, object : TypeToken<MutableList<SpeedRecord>>() {}.type)
        }
        // This covers a missing key, an empty string and an empty JSON array, so callers get a
        // mutable list to add to.
        if (mList.isNullOrEmpty()) {
            mList = ArrayList()
        }
        return mList
    }
}
