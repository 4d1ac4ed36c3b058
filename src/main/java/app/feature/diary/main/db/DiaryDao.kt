/*
 * Every call reads and parses the whole list from Settings under diary_list. save and delete then
 * write the whole list back.
 */
package app.feature.diary.main.db

import app.callback.settings.Settings
import app.feature.diary.main.bean.DiaryBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** 日记存储：全部日记以 JSON 列表保存在键值存储中，按 id 替换与删除 */
object DiaryDao {
    private const val KEY = "diary_list"

    fun getAll(): MutableList<DiaryBean> {
        val json = Settings.getString(KEY)
        // A missing or empty value gives a new empty list, so the first save starts from nothing.
        if (json.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson(json, object : TypeToken<MutableList<DiaryBean>>() {}.type)
    }

    fun save(bean: DiaryBean) {
        val list = getAll()
        // Ids are not assigned here. A bean whose id is already stored replaces that entry in
        // place, otherwise it is appended, so a second bean with id 0 replaces the first.
        val index = list.indexOfFirst { it.id == bean.id }
        if (index >= 0) list[index] = bean else list.add(bean)
        Settings.put(KEY, Gson().toJson(list))
    }

    fun delete(bean: DiaryBean) {
        val list = getAll()
        // Removes every entry with a matching id, including duplicates.
        list.removeAll { it.id == bean.id }
        Settings.put(KEY, Gson().toJson(list))
    }
}
