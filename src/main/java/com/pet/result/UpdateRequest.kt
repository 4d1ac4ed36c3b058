/*
 * Request fields, all null until set; ApiChainTest sets only configKey.
 */
package com.pet.result

class UpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
