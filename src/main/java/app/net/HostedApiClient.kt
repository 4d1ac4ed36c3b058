/*
 * Creates the ApiService for one host type and adds the shared persistent cookie jar to its
 * client.
 */
package app.net

import okhttp3.OkHttpClient

class HostedApiClient(type: Int) : RetrofitClient(){

    /**
     * Built on first access, so the host is read then.
     */
    val apiService: ApiService by lazy { createService(ApiService::class.java,type) }

    override fun configure(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieJarHolder.cookieJar)
    }

}
