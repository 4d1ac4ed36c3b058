// Stand-in for PersistentCookieJar's SetCookieCache: the in-memory cookies, one per name + domain + path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(list: Collection<Cookie>) {
        list.forEach { cookies[key(it)] = it }
    }

    fun removeExpired(now: Long): List<Cookie> {
        val expired = cookies.values.filter { it.expiresAt < now }
        expired.forEach { cookies.remove(key(it)) }
        return expired
    }

    fun all(): List<Cookie> = cookies.values.toList()

    companion object {
        // Leaves out hostOnly, which the library's cookie identity also compares.
        fun key(c: Cookie) = (if (c.secure) "https" else "http") + "://" + c.domain + c.path + "|" + c.name
    }
}
