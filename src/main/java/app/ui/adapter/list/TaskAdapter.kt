/*
 * Binds each SignalItem to an item_task row, showing its label and either a status image or a
 * progress bar, depending on whether the item is complete.
 */
package app.ui.adapter.list

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lf.wifi.stllzs.R
import com.pet.result.SignalItem
import com.chad.library.adapter.base.BaseQuickAdapter

class TaskAdapter(mcontext: Context) :
    BaseQuickAdapter<SignalItem, BaseViewHolder>(R.layout.item_task) {


    override fun convert(holder: BaseViewHolder, item: SignalItem) {

        holder.setText(R.id.tv_proc_title_item, item.label)

        val img_proc_status_item = holder.getView<AppCompatImageView>(R.id.img_proc_status_item)
        val progress_question = holder.getView<ProgressBar>(R.id.progress_question)

        // Both branches set both views, so a recycled row never keeps the other state's
        // visibility, and exactly one of the two is shown.
        if (item.isComplete) {
            img_proc_status_item.visibility = View.VISIBLE
            progress_question.visibility = View.GONE
        } else {
            img_proc_status_item.visibility = View.GONE
            progress_question.visibility = View.VISIBLE
        }
    }

}
