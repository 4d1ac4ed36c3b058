/*
 * Callable that opens the diary entry at a fixed list position in the writing screen.
 */
package com.evsanor.ozlskdj.diary

class OpenEntryAction(val listener: EntryClickListener, val position: Int) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        // The !! throws if the activity's entries list is still null.
        DiaryWriteActivity.launch(activity, activity.entries!![position], listener.activity)
    }
}
