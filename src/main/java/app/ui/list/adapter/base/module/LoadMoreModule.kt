/*
 * Open class exposing reset, bind, status, readiness, select and refresh calls. Every method body
 * throws NullPointerException on entry, so no call returns a value or touches BaseLoadMoreView,
 * LoadMoreStatus or the view holder.
 */
package app.ui.list.adapter.base.module

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class LoadMoreModule {
    fun reset(): Unit {
        throw NullPointerException()
    }

    fun getLoadMoreView(): BaseLoadMoreView {
        throw NullPointerException()
    }

    fun bind(holder: BaseViewHolder): Unit {
        throw NullPointerException()
    }

    fun isReady(): Boolean {
        throw NullPointerException()
    }

    fun getLoadMoreStatus(): LoadMoreStatus {
        throw NullPointerException()
    }

    fun select(i: Int): Unit {
        throw NullPointerException()
    }

    fun refresh(): Unit {
        throw NullPointerException()
    }
}
