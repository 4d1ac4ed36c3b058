package app.ui.list.adapter.base.module

import app.ui.list.adapter.base.data.Repository
import app.ui.list.adapter.base.data.Sheet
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
