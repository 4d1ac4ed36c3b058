package app.feature.diary.main.listener

/** 日记新增/删除后的回调，status 为 "add" 或 "delete" */
interface DiaryChangeListener {
    fun onChanged(status: String)

    fun track(status: String) = onChanged(status)
}
