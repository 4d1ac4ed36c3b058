package com.ralrazo.ui.feel.adapter

import com.ralrazo.ui.feel.model.IconItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemConfig :
    BaseQuickAdapter<IconItem, BaseViewHolder>(R.layout.item_pic) {

    override fun convert(holder: BaseViewHolder, item: IconItem) {
        holder.setImageResource(R.id.iv, item.icon)
    }

}
