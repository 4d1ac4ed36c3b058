/*
 * Holds one process-wide cookie jar persisted through SharedPreferences, so cookies outlive
 * restarts and are shared by every client installing it.
 */
package app.net

import com.calmezo.app.MainApplication
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

object CookieJarHolder {
    /**
     * Built on first access of this object, so the application context must already be available.
     */
    private val cookiePersistor = SharedPrefsCookiePersistor(MainApplication.holder.context)
    val cookieJar = PersistentCookieJar(SetCookieCache(), cookiePersistor)
}
