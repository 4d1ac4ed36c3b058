package app.util

import com.pet.result.outcome.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/** 在 IO 线程执行请求，异常（无网络、超时、HTTP 错误）转为 Result2.Error */
suspend fun <T> runInScope(block: suspend () -> Result2<T>): Result2<T> = withContext(Dispatchers.IO) {
    try {
        block()
    } catch (e: Exception) {
        Result2.Error(IOException(e))
    }
}
