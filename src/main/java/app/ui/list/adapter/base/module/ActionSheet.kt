/*
 * Open class with attachTo for a RecyclerView and bind for a BaseViewHolder; each method throws
 * NullPointerException on every call.
 */
package app.ui.list.adapter.base.module

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class ActionSheet {
    fun attachTo(view: RecyclerView): Unit {
        throw NullPointerException()
    }

    fun bind(holder: BaseViewHolder): Unit {
        throw NullPointerException()
    }
}
