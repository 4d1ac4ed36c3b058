/*
 * Binds each InputConfig to an item_timer row, showing its state icon and showing the selector
 * image only while the item is selected.
 */
package app.timer.store

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.wifi.stllzs.R

class TimerItemAdapter : BaseQuickAdapter<InputConfig, BaseViewHolder>(R.layout.item_timer) {
    override fun convert(holder: BaseViewHolder, item: InputConfig) {
        holder.setImageResource(R.id.timer_item_icon, item.stateIcon)
        // Visibility is set in both branches so a recycled row never keeps the previous item's
        // selector.
        if (item.isSelected) {
            holder.setVisible(R.id.timer_item_selector_img, true)
        } else {
            holder.setVisible(R.id.timer_item_selector_img, false)
        }
    }
}
