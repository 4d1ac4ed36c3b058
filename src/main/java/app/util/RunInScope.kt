/*
 * Runs a request block on the IO dispatcher and wraps any thrown Exception in an IOException
 * inside RequestResult.Error.
 */
package app.util

import com.pet.result.outcome.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/** 在 IO 线程执行请求，异常（无网络、超时、HTTP 错误）转为 RequestResult.Error */
suspend fun <T> runInScope(block: suspend () -> RequestResult<T>): RequestResult<T> = withContext(Dispatchers.IO) {
    try {
        block()
    } catch (e: Exception) {
        RequestResult.Error(IOException(e))
    }
}
