/*
 * Reads and writes URLs in Settings under keys chosen by the caller. putUrl and saveUrl both store
 * the value, and a null URL removes the key.
 */
package app.callback.settings

/**
 * 协议地址，存于 [Settings]
 */
object AgreementUrls {
    @JvmStatic
    fun getUrl(key: String): String? = Settings.getString(key)

    @JvmStatic
    fun saveUrl(key: String, url: String?) = Settings.put(key, url)

    @JvmStatic
    fun putUrl(key: String, url: String?) = saveUrl(key, url)
}
