/*
 * apiData returns data only for code 200; any other code throws ApiException carrying code and
 * message.
 */
package com.api.result

import app.net.ApiException

data class ApiResult<T>(val code: Int, val message: String, var data: T?) {
    fun apiData(): T? {
        when (code) {
            200 -> {
                    return data
            }
            else -> throw ApiException(code, message)
        }
    }
}
