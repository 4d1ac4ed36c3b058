/*
 * Binds each SpeedRecord to one row inflated from item_my_record, copying four of its text fields
 * into that row's text views.
 */
package app.speedtest.ui

import android.app.Activity
import com.lf.wifi.stllzs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpeedHistoryAdapter(activity: Activity) :
    BaseQuickAdapter<SpeedRecord, BaseViewHolder>(R.layout.item_my_record) {

    /**
     * This runs each time a row is bound or rebound, so all four views are overwritten and a
     * recycled row keeps no earlier text.
     */
    override fun convert(holder: BaseViewHolder, item: SpeedRecord) {
        holder.setText(R.id.tv_network_info, item.createTime)
        holder.setText(R.id.tv_network_type, item.downSpeed)
        holder.setText(R.id.tv_network, item.upSpeed)
        holder.setText(R.id.tv_location, item.signal)

    }
}
