/*
 * Forwards an update request to the remote data source's update-status call and returns its
 * RequestResult of UpdateInfo unchanged, on success or failure.
 */
package app.data.repository

import app.feedback.status.RemoteDataSource
import com.pet.result.UpdateInfo
import com.pet.result.UpdateRequest
import com.pet.result.outcome.RequestResult

class UpdateRepository(val mainDatasource: RemoteDataSource) {

    suspend fun fetchUpdate(request: UpdateRequest): RequestResult<UpdateInfo> {
        val result = mainDatasource.fetchUpdateStatus(request)
        if (result is RequestResult.Success) {
        }
        return result
    }

}
