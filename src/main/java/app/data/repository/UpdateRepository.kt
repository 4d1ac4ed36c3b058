package app.data.repository

import app.feedback.status.RemoteDataSource
import com.pet.result.UpdateInfo
import com.pet.result.UpdateRequest
import com.pet.result.outcome.Result2

class UpdateRepository(val mainDatasource: RemoteDataSource) {

    suspend fun fetchUpdate(request: UpdateRequest): Result2<UpdateInfo> {
        val result = mainDatasource.fetchUpdateStatus(request)
        if (result is Result2.Success) {
        }
        return result
    }

}
