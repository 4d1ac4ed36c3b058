/*
 * Retrofit interface whose relative paths resolve against whichever host the creating client was
 * given. Endpoints fall into two groups: app endpoints that post JSON bodies and return ApiResult
 * wrappers, and pet endpoints that send GET query parameters and return raw response types. Pet
 * methods therefore belong on a client built for the pet host type.
 */
package app.net

import com.api.result.ApiResult
import com.pet.result.ApiResponse
import com.pet.result.FeedbackRequest
import com.pet.result.PetByClassResponse
import com.pet.result.ProtocolItem
import com.pet.result.UpdateInfo
import com.pet.result.UpdateRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getConfigInfoList(@Body data: UpdateRequest): ApiResult<UpdateInfo>

    /**
     * Takes no parameters, so this POST is sent without a request body.
     */
    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getProtocolConfig(): ApiResult<List<ProtocolItem>>

    /* 意见反馈 */
    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun addFeedback(@Body data: FeedbackRequest): ApiResult<String>

    /* 宠物百科*/
    @GET("pet/byclass")
    suspend fun getPetsByClass(
        @Query(value = "appkey") appkey: String?,
        @Query(value = "type") type: Int,
        @Query(value = "page") page: Int,
        @Query(value = "pagesize") pagesize: Int
    ): PetByClassResponse

    /**
     * Retrofit omits a query parameter whose value is null, so a null appkey or name is simply
     * left off the URL.
     */
    @GET("pet/query")
    suspend fun queryPet(
        @Query(value = "appkey") appkey: String?,
        @Query(value = "name") name: String?
    ): ApiResponse
}
