package app.net

/**
 * Maps a numeric client type to its base URL, read whenever a service is created.
 */
object HostUrlProvider {
    /** 应用接口地址（type 1），可设置 */
    @JvmField
    var appHost = "https://app-api.example/"

    /** 宠物接口地址（type 3），可设置 */
    @JvmField
    var petHost = "https://api.jisuapi.com/"

    /**
     * Only types 1 and 3 are mapped; any other value, such as 2, throws.
     */
    fun getBaseUrl(type: Int): String {
        return when (type) {
            1 -> appHost
            3 -> petHost
            else -> throw UninitializedPropertyAccessException("lateinit property host has not been initialized")
        }
    }
}
