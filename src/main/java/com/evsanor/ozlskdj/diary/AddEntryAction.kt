/*
 * When invoked, opens DiaryWriteActivity for a new DiaryBean dated with the calendar activity's
 * selected date.
 */
package com.evsanor.ozlskdj.diary

import app.feature.diary.main.bean.DiaryBean

class AddEntryAction(val callback: AddEntryCallback) : () -> Unit {

    fun openNewEntry() {
        val activity = callback.activity
        DiaryWriteActivity.launch(activity, DiaryBean(date = activity.selectedDate), activity)
    }

    override fun invoke() {
        openNewEntry()
    }
}
