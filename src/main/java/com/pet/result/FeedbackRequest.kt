/*
 * Mutable feedback payload: feedbackType defaults to 1, and every other field is a nullable string
 * starting null.
 */
package com.pet.result

class FeedbackRequest {
    /**
     * 反馈类型
     */
    var feedbackType = 1

    /**
     * 内容详情
     */
    var content: String? = null

    // 客户设备识别
    var deviceId: String? = null

    var appVersion: String? = null

    /**
     * 联系方式
     */
    var contactInformation: String? = null
    var appSource: String? = null
}
