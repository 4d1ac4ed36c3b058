/*
 * Logs an analytics event, then fills an UpdateRequest and passes it to the activity's
 * viewModel.checkVersion when invoked through showInterstitialAd from VersionAction.
 */
package com.main.ui.setting

import app.callback.settings.ChannelUtil
import com.pet.result.UpdateRequest
import com.umeng.analytics.MobclickAgent

/**
 * 版本维护 Lambda对象 - 检查版本更新 主动埋点：检查更新
 */
class VersionLambda(private val action: VersionAction) : () -> Unit {

    override fun invoke() {
        checkVersionUpdate()
    }

    private fun checkVersionUpdate() {
        // 主动埋点：检查更新
        MobclickAgent.onEvent(action.activity, "jcgx")

        // 检查版本更新
        val updateRequest = UpdateRequest()
        updateRequest.appSource = "stllzs"
        // The channel name is looked up from the activity on each invocation rather than stored.
        updateRequest.channelName = ChannelUtil.getChannelName(action.activity)
        updateRequest.configKey = "version_message_info"
        action.activity.viewModel.checkVersion(updateRequest)
    }
}
