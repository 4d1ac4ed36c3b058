/*
 * Binds each WifiPassword to an item_account row: a status icon chosen by its type, its name,
 * password and remarks text, and a divider hidden on the last row. Which row counts as last comes
 * from the list passed to setItems, not from the adapter's own data. Taps on the registered child
 * icons reach listeners through BaseQuickAdapter's child-click handling rather than being handled
 * here.
 */
package app.ui.adapter.list

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pet.result.WifiPassword
import com.lf.wifi.stllzs.R
import com.chad.library.adapter.base.BaseQuickAdapter

class AccountAdapter(activity: Activity) :
    BaseQuickAdapter<WifiPassword, BaseViewHolder>(R.layout.item_account) {
    private var items: MutableList<WifiPassword> = ArrayList()


    init {
        // Registering these ids routes taps on these row icons to the adapter's child-click
        // listener.
        addChildClickViewIds(
            R.id.iv_delete,
            R.id.iv_edit,
            R.id.iv_ckfz,
            R.id.iv_mmfz,

            )
    }

    override fun convert(holder: BaseViewHolder, item: WifiPassword) {

        // Types 0 to 3 each pick one icon; any other type sets no image here.
        when (item.type) {
            0 -> holder.setImageResource(
                R.id.ti_task_offline,
                R.mipmap.ic_process_item_failed_24dp
            )
            1 -> holder.setImageResource(
                R.id.ti_task_offline,
                R.mipmap.ic_process_item_info_24dp
            )
            2 -> holder.setImageResource(
                R.id.ti_task_offline,
                R.mipmap.ic_process_item_success_24dp
            )
            3 -> holder.setImageResource(
                R.id.ti_task_offline,
                R.mipmap.ic_process_item_normal_24dp
            )
        }




        holder.setText(R.id.tv_task_desc, item.remarks)
        holder.setText(R.id.tv_task_name, item.name)
        holder.setText(R.id.tv_task_pass, item.password)

        // The divider is hidden under the last row
        if (holder.adapterPosition == items.size - 1) {
            holder.getView<View>(R.id.img_task_line).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.img_task_line).visibility = View.VISIBLE
        }
    }


    /**
     * The divider check reads this list's size, so it must hold the same rows as the adapter;
     * until it is set the size is 0, the last index is -1, and no row hides its divider (with 3
     * items, position 2 hides it).
     */
    fun setItems(list: MutableList<WifiPassword>) {
        items = list
    }

}
