// Stand-in for the key service SDK (com.ny.key, not served): the callback that receives the keys it hands out.
package com.ny.key

interface AccountCallBack {
    fun baiduInfro(ak: String, sk: String)
    fun callshowInfro(callshow_ak: String)
    fun jishuInfro(key: String)
    fun zijieInfro(ak: String, sk: String)
}
