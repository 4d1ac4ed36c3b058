/*
 * Passes a feedback request straight to the remote data source and returns its RequestResult of
 * String unchanged, whether it succeeded or failed.
 */
package app.data.repository

import app.feedback.status.RemoteDataSource
import com.pet.result.FeedbackRequest
import com.pet.result.outcome.RequestResult

class FeedbackRepository(val feedbackRemoteDataSource: RemoteDataSource) {

    suspend fun fetchFeedback(request: FeedbackRequest): RequestResult<String> {
        val result = feedbackRemoteDataSource.fetchFeedback(request)
        if (result is RequestResult.Success) {
        }
        return result
    }

}
