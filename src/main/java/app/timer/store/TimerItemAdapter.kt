package app.timer.store

import app.ui.ui.adapter.base.TimerBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calmezo.app.R

class TimerItemAdapter : TimerBaseAdapter<FeedbackRepository, BaseViewHolder>(R.layout.item_timer) {
    override fun convert(holder: BaseViewHolder, item: FeedbackRepository) {
        holder.setImageResource(R.id.timer_item_icon, item.stateIcon)
        if (item.isSelected) {
            holder.setVisible(R.id.timer_item_selector_img, true)
        } else {
            holder.setVisible(R.id.timer_item_selector_img, false)
        }
    }
}
