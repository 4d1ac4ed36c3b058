/*
 * Sends feedback and update-config requests through HostedApiClient and turns each response into a
 * RequestResult. A code of 200 gives Success with the payload. Any other code gives an Error
 * wrapping an IOException built from the server's message. The fetch methods run the same requests
 * inside runInScope.
 */
package app.feedback.status

import app.net.HostedApiClient
import app.util.runInScope
import com.pet.result.FeedbackRequest
import com.pet.result.UpdateInfo
import com.pet.result.UpdateRequest
import com.pet.result.outcome.RequestResult
import java.io.IOException

class RemoteDataSource {
    /* 异步获取用户反馈 */
    suspend fun fetchFeedback(beanQl: FeedbackRequest): RequestResult<String> = runInScope {
        requestFeedback(beanQl)
    }

    /*异步获取更新信息*/
    suspend fun fetchUpdateStatus(body: UpdateRequest): RequestResult<UpdateInfo> = runInScope {
        updateStatu(body)
    }

    /*获取用户反馈信息*/
    suspend fun requestFeedback(body: FeedbackRequest): RequestResult<String> {
        // A new client is built for every request.
        val service = HostedApiClient(1).apiService
        val res = service.addFeedback(body)
        if (res.code == 200) {
            // A null data field in a successful response becomes an empty string.
            return RequestResult.Success(res.data ?: "")
        } else {
            val ex = IOException("Failed to get feedback" + res.message)
            return RequestResult.Error(ex)
        }
    }

    /*获取更新信息列表*/
    suspend fun updateStatu(body: UpdateRequest): RequestResult<UpdateInfo> {
        val service = HostedApiClient(1).apiService
        val res = service.getConfigInfoList(body)
        if (res.code == 200) {
            // The !! throws if a 200 response carries no data. That exception is thrown to the
            // caller rather than returned as an Error.
            return RequestResult.Success(res.data!!)
        } else {
            val ex = IOException("Failed to " + res.message)
            return RequestResult.Error(ex)
        }
    }

}
