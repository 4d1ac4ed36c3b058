package com.evsanor.ozlskdj.diary

import android.widget.Toast
import app.permission.util.showInterstitialAd
import app.callback.settings.ClickBinder

class AddEntryCallback(val activity: CalendarActivity) : ClickBinder.ActionCallback {
    override fun onAction() {
        // At most five diary entries may be written on the same day
        activity.entries?.takeIf { it.size >= 5 }?.let {
            Toast.makeText(activity, "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
            return
        }

        showInterstitialAd(activity, AddEntryAction(this))
    }
}
