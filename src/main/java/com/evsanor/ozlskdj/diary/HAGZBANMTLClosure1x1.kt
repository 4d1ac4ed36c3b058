package com.evsanor.ozlskdj.diary

import app.feature.diary.main.bean.DiaryBean as DiaryEntry

class HAGZBANMTLClosure1x1(val listener: HAGZBANMTLClosure) : () -> Unit {

    fun openNewEntry() {
        val activity = listener.activity
        DiaryWriteActivity.launch(activity, DiaryEntry(date = activity.selectedDate), activity)
    }

    override fun invoke() {
        openNewEntry()
    }
}
