package app.timer.store

import android.graphics.Color
import app.lib.adapter.base.quick.TimerBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.wifi.stllzs.R

class FeelDialog : TimerBaseAdapter<CountdownItem, BaseViewHolder>(R.layout.item_countdown) {
    override fun convert(
            holder: BaseViewHolder, item: CountdownItem) {
            holder.setText(R.id.countdown_item_title, item.seconds.toString() + "s后")
            if (item.selected) {
                holder.setImageResource(
                    R.id.countdown_item_iv_selected, R.drawable.ic_radio_selected)
                holder.setTextColor(
                    R.id.countdown_item_title, Color.parseColor("#333333"))
            } else {
                holder.setImageResource(
                    R.id.countdown_item_iv_selected, R.drawable.ic_radio_regular)
                holder.setTextColor(
                    R.id.countdown_item_title, Color.parseColor("#666666"))
            }

    }
}
