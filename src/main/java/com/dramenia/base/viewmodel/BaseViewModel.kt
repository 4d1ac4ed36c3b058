/*
 * Gives view models a main-thread coroutine scope through launchTask. SupervisorJob keeps one
 * failed task from cancelling the others, and onCleared cancels every task still running.
 */
package com.dramenia.base.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 视图模型基类：任务在主线程的作用域中运行，onCleared 时取消
 */
abstract class BaseViewModel : ViewModel() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
