package app.feedback.status

import app.net.HostedApiClient
import app.util.runInScope
import com.pet.result.FeedbackRequest
import com.pet.result.UpdateInfo
import com.pet.result.UpdateRequest
import com.pet.result.outcome.Result2
import java.io.IOException

class RemoteDataSource {
    /* 异步获取用户反馈 */
    suspend fun fetchFeedback(beanQl: FeedbackRequest): Result2<String> = runInScope {
        requestFeedback(beanQl)
    }

    /*异步获取更新信息*/
    suspend fun fetchUpdateStatus(body: UpdateRequest): Result2<UpdateInfo> = runInScope {
        updateStatu(body)
    }

    /*获取用户反馈信息*/
    suspend fun requestFeedback(body: FeedbackRequest): Result2<String> {
        val service = HostedApiClient(1).apiService
        val res = service.addFeedback(body)
        if (res.code == 200) {
            return Result2.Success(res.data ?: "")
        } else {
            val ex = IOException("Failed to get feedback" + res.message)
            return Result2.Error(ex)
        }
    }

    /*获取更新信息列表*/
    suspend fun updateStatu(body: UpdateRequest): Result2<UpdateInfo> {
        val service = HostedApiClient(1).apiService
        val res = service.getConfigInfoList(body)
        if (res.code == 200) {
            return Result2.Success(res.data!!)
        } else {
            val ex = IOException("Failed to " + res.message)
            return Result2.Error(ex)
        }
    }

}
