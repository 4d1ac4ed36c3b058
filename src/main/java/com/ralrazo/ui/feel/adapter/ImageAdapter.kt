/*
 * Shows each ImageItem's icon resource in the R.id.iv view of an item_pic row; nothing else is
 * bound.
 */
package com.ralrazo.ui.feel.adapter

import app.feel.dialog.ImageItem
import com.lf.wifi.stllzs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageAdapter :
    BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_pic) {

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        holder.setImageResource(R.id.iv, item.icon)
    }

}
