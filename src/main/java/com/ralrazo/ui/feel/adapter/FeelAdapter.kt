/*
 * Puts a FeelItem's name in R.id.text and its icon in R.id.image. WeatherAdapter binds the same
 * layout and ids, so a layout change affects both.
 */
package com.ralrazo.ui.feel.adapter

import app.calendar.adapter.FeelItem
import com.lf.wifi.stllzs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FeelAdapter :
    BaseQuickAdapter<FeelItem, BaseViewHolder>(R.layout.item_texttop_imgbottom_checkbox) {
    override fun convert(holder: BaseViewHolder, item: FeelItem) {
        holder.setText(R.id.text, item.name)
        holder.setImageResource(R.id.image, item.icon)
    }
}
