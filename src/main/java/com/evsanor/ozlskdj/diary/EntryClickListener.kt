/*
 * On a list item click, passes an OpenEntryAction carrying this listener and the clicked position
 * to showInterstitialAd, together with the activity.
 */
package com.evsanor.ozlskdj.diary

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.permission.util.showInterstitialAd

class EntryClickListener(val activity: CalendarActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        showInterstitialAd(activity, OpenEntryAction(this, position))
    }
}
