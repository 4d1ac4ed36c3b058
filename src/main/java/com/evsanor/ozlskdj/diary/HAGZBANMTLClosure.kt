package com.evsanor.ozlskdj.diary

import android.widget.Toast
import com.permission.util.ActionSheet
import com.widget.panel.ActionPanel

class HAGZBANMTLClosure(val activity: CalendarActivity) : ActionPanel.OnActionListener {
    override fun onAction() {
        // At most five diary entries may be written on the same day
        activity.entries?.takeIf { it.size >= 5 }?.let {
            Toast.makeText(activity, "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
            return
        }

        ActionSheet.newEntry(activity, HAGZBANMTLClosure1x1(this))
    }
}
