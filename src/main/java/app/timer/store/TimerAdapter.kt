/*
 * Draws each InputState row of item_countdown. The title is the time followed by s后, so 30 reads
 * 30s后. A selected row gets the selected radio icon and a darker #333333 title; any other row gets
 * the regular icon and #666666. Both branches set the icon and the colour, so a reused holder
 * never keeps the previous row's look.
 */
package app.timer.store

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.wifi.stllzs.R

class TimerAdapter : BaseQuickAdapter<InputState, BaseViewHolder>(R.layout.item_countdown) {
    override fun convert(
            holder: BaseViewHolder, item: InputState) {
            holder.setText(R.id.countdown_item_title, item.time.toString() + "s后")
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
