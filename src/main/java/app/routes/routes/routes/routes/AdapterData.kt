package app.routes.routes.routes.routes

import com.chad.library.adapter.base.BaseQuickAdapter

// The lists' name for filling an adapter: replaces its items and redraws (BRVAH's setList).
fun <T> BaseQuickAdapter<T, *>.setData(list: Collection<T>?) = setList(list)
