package com.ralrazo.ui.feel.adapter

import app.feature.diary.main.bean.DiaryBean as FeelRecord
import com.lf.wifi.stllzs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.callback.settings.DateUtils

class FeelItem: BaseQuickAdapter<FeelRecord, BaseViewHolder>(R.layout.item_feeldate) {
    override fun convert(holder: BaseViewHolder, item: FeelRecord) {
        holder.setText(R.id.tv,item.date!![2].toString())
        holder.setText(R.id.tvTime,"/${item.date!![1]}月 ${DateUtils.getWeekday(item.date!![0],item.date!![1],item.date!![2])}")
        if(item.content!!.length>12){
            holder.setText(R.id.tvContent,item.content!!.substring(0,12)+"...")
        }else{
            holder.setText(R.id.tvContent,item.content)
        }
        if(item.weather!=null) {
            holder.setImageResource(R.id.image, item.weather!!.imageRes)
            holder.setText(R.id.tvweater, item.weather!!.name)
        }else{
            holder.setImageResource(R.id.image,R.mipmap.weather_sunny)
            holder.setText(R.id.tvweater,"晴天")
        }
        if(item.feel!=null) {
            holder.setImageResource(R.id.ivmood,item.feel!!.imageRes)
            holder.setText(R.id.tvmood,item.feel!!.name)
        }else{
            holder.setImageResource(R.id.ivmood,R.mipmap.face_happy)
            holder.setText(R.id.tvmood,"幸福")
        }
        if(item.image!=null) {
            holder.setImageResource(R.id.iv,item.image!!.imageRes)
        }else{
            holder.setImageResource(R.id.iv,R.mipmap.black_0f0f0f)
        }
    }
}
