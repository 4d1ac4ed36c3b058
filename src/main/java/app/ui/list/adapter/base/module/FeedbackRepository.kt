package app.ui.list.adapter.base.module

import com.chad.library.adapter.base.loadmore.LoadMoreStatus as Repository
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView as Sheet
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class FeedbackRepository {
    fun reset(): Unit {
        throw NullPointerException()
    }

    fun getSheet(): Sheet {
        throw NullPointerException()
    }

    fun bind(holder: BaseViewHolder): Unit {
        throw NullPointerException()
    }

    fun isReady(): Boolean {
        throw NullPointerException()
    }

    fun getRepository(): Repository {
        throw NullPointerException()
    }

    fun select(i: Int): Unit {
        throw NullPointerException()
    }

    fun refresh(): Unit {
        throw NullPointerException()
    }
}
