package com.dramenia

import app.callback.settings.ToastUtils
import com.dramenia.base.viewmodel.BaseViewModel
import com.pet.result.FeedbackRequest
import com.pet.result.outcome.RequestResult as Result
import app.data.repository.FeedbackRepository
import androidx.lifecycle.MutableLiveData as WhaleLd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository) : BaseViewModel() {
    val cache = WhaleLd<String>()
    fun getFeedback(beanQl: FeedbackRequest) = launchTask {
        val result = withContext(Dispatchers.IO) {
            feedbackRepository.fetchFeedback(beanQl)
        }
        when(result) {
            is Result.Success -> {
                cache.postValue(result.data)
            }
            else -> ToastUtils.showShort("提交失败，请稍后重试")
        }
    }
}
