/*
 * Binds each DiaryBean to one item_feeldate row: a day number, a month-and-weekday line, a text
 * preview and three icons. Each icon slot has a fallback, so every field is set on every bind.
 */
package com.ralrazo.ui.feel.adapter

import app.feature.diary.main.bean.DiaryBean
import com.lf.wifi.stllzs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.callback.settings.DateUtils

class DiaryAdapter: BaseQuickAdapter<DiaryBean, BaseViewHolder>(R.layout.item_feeldate) {
    override fun convert(holder: BaseViewHolder, item: DiaryBean) {
        // ymd and text must be non-null or binding throws; ymd[2] is the day shown, ymd[1] goes
        // before 月, and all three feed getWeekday.
        holder.setText(R.id.tv,item.ymd!![2].toString())
        holder.setText(R.id.tvTime,"/${item.ymd!![1]}月 ${DateUtils.getWeekday(item.ymd!![0],item.ymd!![1],item.ymd!![2])}")
        // Text over 12 characters is cut to its first 12 plus "...", so a 15-character entry shows
        // 12 then the dots; 12 or fewer show whole.
        if(item.text!!.length>12){
            holder.setText(R.id.tvContent,item.text!!.substring(0,12)+"...")
        }else{
            holder.setText(R.id.tvContent,item.text)
        }
        // Both branches set image and label, so a recycled row never keeps the previous item's
        // weather; the same holds for the mood below.
        if(item.dayItem!=null) {
            holder.setImageResource(R.id.image, item.dayItem!!.icon)
            holder.setText(R.id.tvweater, item.dayItem!!.name)
        }else{
            holder.setImageResource(R.id.image,R.mipmap.weather_sunny)
            holder.setText(R.id.tvweater,"晴天")
        }
        if(item.nightItem!=null) {
            holder.setImageResource(R.id.ivmood,item.nightItem!!.icon)
            holder.setText(R.id.tvmood,item.nightItem!!.name)
        }else{
            holder.setImageResource(R.id.ivmood,R.mipmap.face_happy)
            holder.setText(R.id.tvmood,"幸福")
        }
        // extraItem drives only an image, with no label.
        if(item.extraItem!=null) {
            holder.setImageResource(R.id.iv,item.extraItem!!.icon)
        }else{
            holder.setImageResource(R.id.iv,R.mipmap.black_0f0f0f)
        }
    }
}
