/*
 * Sends a feedback request through the repository off the main thread, then publishes the returned
 * text in feedbackMessage or shows a toast.
 */
package com.dramenia

import app.callback.settings.ToastUtils
import com.dramenia.base.viewmodel.BaseViewModel
import com.pet.result.FeedbackRequest
import com.pet.result.outcome.RequestResult
import app.data.repository.FeedbackRepository
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository) : BaseViewModel() {
    val feedbackMessage = MutableLiveData<String>()
    fun getFeedback(request: FeedbackRequest) = launchTask {
        val result = withContext(Dispatchers.IO) {
            feedbackRepository.fetchFeedback(request)
        }
        // Any result other than Success only shows the toast and leaves feedbackMessage unchanged.
        when(result) {
            is RequestResult.Success -> {
                // postValue hands the value to the main thread, so it works from any thread.
                feedbackMessage.postValue(result.data)
            }
            else -> ToastUtils.showShort("提交失败，请稍后重试")
        }
    }
}
