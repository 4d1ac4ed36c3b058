package com.evsanor.ozlskdj.diary

import com.evsanor.ozlskdj.diary.entity.DiaryEntry

class HAGZBANMTLClosure1x1(val listener: HAGZBANMTLClosure) : () -> Unit {

    fun openNewEntry() {
        val activity = listener.activity
        DiaryEditActivity.start(activity, DiaryEntry(date = activity.selectedDate), activity)
    }

    override fun invoke() {
        openNewEntry()
    }
}
