package app.data.repository

import app.data.repository.remote.RemoteDataSource
import com.pet.result.FeedbackRequest
import com.pet.result.outcome.Result2

class FeedbackRepository(val feedbackRemoteDataSource: RemoteDataSource) {

    suspend fun feedback(request: FeedbackRequest): Result2<String> {
        val result = feedbackRemoteDataSource.fetchFeedback(request)
        if (result is Result2.Success) {
        }
        return result
    }

}
