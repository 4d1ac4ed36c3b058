package com.pet.result

class ProtocolItem {
    /**
     * 协议类型：1 隐私政策，2 用户协议，7 第三方SDK列表，8 个人信息清单
     */
    var protocolType: Int? = null

    var protocolUrl: String? = null
}
