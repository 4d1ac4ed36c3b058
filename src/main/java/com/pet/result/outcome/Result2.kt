package com.pet.result.outcome

/** 请求结果：成功带数据，失败带异常 */
sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val exception: Exception) : Result2<Nothing>()
}
