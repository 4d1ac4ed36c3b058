/*
 * Holds update details as nullable strings (version, description, update mode, download location),
 * all initially null.
 */
package com.pet.result

class AppUpdateInfo {
    /**
     * 版本编号
     */
    var versionId: String? = null

    /**
     * 版本说明
     */
    var versionBody: String? = null

    /**
     * 更新方式
     */
    var mustUpdate: String? = null

    /**
     * 下载地址
     */
    var downloadUrl: String? = null
}
