package com.evsanor.ozlskdj.diary

class OpenEntryAction(val listener: HAGZBANMTLClosure3, val position: Int) : () -> Unit {
    override fun invoke() {
        val activity = listener.activity
        EntryNavigator.navigate(activity, activity.entries!![position], listener.activity)
    }
}
