/*
 * Every click passes a BeanSelectorAction bound to this listener to showInterstitialAd.
 */
package com.evsanor.ozlskdj.diary

import android.view.View
import app.permission.util.showInterstitialAd

/** 封面点击：弹出封面选择 */
class ImageClickListener(val activity: DiaryWriteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        showInterstitialAd(activity, BeanSelectorAction(this))
    }
}
