/*
 * When FeedbackAction's callback is invoked through showInterstitialAd, it logs a MobclickAgent
 * event and then starts FeedbackActivity from that action's activity.
 */
package com.main.ui.setting

import com.app.activity.feedback.FeedbackActivity
import core.ktx.activity.launch.launchActivity
import com.umeng.analytics.MobclickAgent

/**
 * 意见反馈 Lambda对象 - 跳转到意见反馈页面 主动埋点：意见反馈
 */
class FeedbackLambda(private val action: FeedbackAction) : () -> Unit {

    override fun invoke() {
        openFeedback()
    }

    private fun openFeedback() {
        // 主动埋点：意见反馈
        MobclickAgent.onEvent(action.activity, "yjfk")

        // 跳转到反馈页面
        launchActivity(action.activity, FeedbackActivity::class.java)
    }
}
