/*
 * Asks the update repository for update info on the IO dispatcher inside launchTask. On success,
 * the result's data is published to updateLiveData for observers. Any other result only shows a
 * toast saying the user already has the latest version.
 */
package com.dramenia

import androidx.lifecycle.MutableLiveData
import app.callback.settings.ToastUtils
import app.data.repository.UpdateRepository
import com.dramenia.base.viewmodel.BaseViewModel
import com.pet.result.UpdateInfo
import com.pet.result.UpdateRequest
import com.pet.result.outcome.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateChecker(private val mainRepository: UpdateRepository) : BaseViewModel() {
    // 添加一个名为 updateLiveData 的 LiveData 对象
    val updateLiveData = MutableLiveData<UpdateInfo>()

    // 检查更新请求
    fun checkVersion(body: UpdateRequest) = launchTask {
        // 在 IO 线程调用仓库请求更新信息
        val result = withContext(Dispatchers.IO) {
            mainRepository.fetchUpdate(body)
        }

        // 根据结果类型处理回调
        if (result is RequestResult.Success) {
            // Observers see successes only, so a failed check leaves the previous value unchanged.
            updateLiveData.value = result.data
        } else {
            // 处理错误情况
            ToastUtils.showShort("您已是最新版本")
        }
    }

}
