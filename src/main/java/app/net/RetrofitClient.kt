/*
 * Base for building Retrofit services. Each createService call builds a fresh OkHttp client with
 * header, logging and timing interceptors and 5-second connect and read timeouts. The subclass
 * then adds its own settings through configure, and the base URL is bound from the given type.
 * Common parameters are computed once per client build, so reqtime reflects when the client was
 * created, not each request.
 */
package app.net

import android.annotation.SuppressLint

import app.callback.settings.DeviceUtils
import app.callback.settings.AppVersionUtils
import app.callback.settings.ChannelUtil

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class RetrofitClient {
    /**
     * 创建retrofit服务
     */
    fun <T> createService(cls: Class<T>, type: Int): T {
        val builder = Retrofit.Builder()
        val client = createHttpClient()
        builder.client(client)
        builder.addConverterFactory(GsonConverterFactory.create())
        // An unmapped type throws here, and Retrofit rejects a base URL whose path does not end in
        // a slash.
        builder.baseUrl(HostUrlProvider.getBaseUrl(type))
        return builder.build().create(cls)
    }

    /**
     * 创建OkHttp客户端
     */
    fun createHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        val loggingInterceptor =
            HttpLoggingInterceptor()//  日志拦截器
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // Application interceptors run in the order added, so logging and timing see the request
        // after the header interceptor has handled it.
        httpClientBuilder.addInterceptor(HeaderInterceptor(buildCommonParams()))
        httpClientBuilder.addInterceptor(loggingInterceptor)
        httpClientBuilder.addInterceptor(timingInterceptor)
        httpClientBuilder.connectTimeout(5, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(5, TimeUnit.SECONDS)
        // Called last so that subclass settings, such as the cookie jar, are applied on top of the
        // defaults.
        configure(httpClientBuilder)
        return httpClientBuilder.build()
    }

    /**
     * 通用请求参数Map
     */
    open fun buildCommonParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        val brand = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        val reqtime = System.currentTimeMillis()
        // A version name of 1.2.3 becomes 123; any non-digit left after the dots are removed makes
        // toInt throw.
        val appver = AppVersionUtils.getAppVersionName().replace(".", "").toInt()
        params["brand"] = brand
        params["reqtime"] = reqtime
        params["reqAppSource"] = "stllzs"
        params["appver"] = appver
        params["reqimei"] = ""
        // A missing channel value is sent as an empty string.
        params["channel"] = ChannelUtil.getString("cpt_chl") ?: ""
        return params
    }

    abstract fun configure(builder: OkHttpClient.Builder)

    /**
     * 耗时统计拦截器
     * 作用：测量网络连接的时间（仅供参考）
     */
    @SuppressLint("BinaryOperationInTimber")
    private val timingInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val startTime = System.nanoTime()
            val response = chain.proceed(chain.request())
            val endTime = System.nanoTime()
            val contentType = response.body?.contentType()
            // Reading the body consumes it, so the response is rebuilt below with a new body of
            // the same content type; a null body stays null.
            val s = response.body?.string()
            val body = s?.let { it.toResponseBody(contentType) }
            return response.newBuilder().body(body).build()
        }

    }
}
