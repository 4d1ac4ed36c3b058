package app.net

object HostUrlProvider {
    fun getBaseUrl(type: Int): String {
        return when (type) {
            1 -> "https://app-api.example/"
            3 -> "https://api.jisuapi.com/"
            else -> throw UninitializedPropertyAccessException("lateinit property host has not been initialized")
        }
    }
}
