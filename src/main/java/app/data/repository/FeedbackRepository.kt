package app.data.repository

import app.feedback.status.RemoteDataSource
import com.pet.result.FeedbackRequest
import com.pet.result.outcome.Result2

class FeedbackRepository(val feedbackRemoteDataSource: RemoteDataSource) {

    suspend fun fetchFeedback(request: FeedbackRequest): Result2<String> {
        val result = feedbackRemoteDataSource.fetchFeedback(request)
        if (result is Result2.Success) {
        }
        return result
    }

}
