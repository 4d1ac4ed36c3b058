/*
 * Covariant T lets Error, typed Nothing, serve as any RequestResult<T>.
 */
package com.pet.result.outcome

/** 请求结果：成功带数据，失败带异常 */
sealed class RequestResult<out T> {
    data class Success<out T>(val data: T) : RequestResult<T>()
    data class Error(val exception: Exception) : RequestResult<Nothing>()
}
