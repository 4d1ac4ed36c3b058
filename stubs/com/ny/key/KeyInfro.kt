// Stand-in for the key service SDK (com.ny.key, not served): hands the app the pet API key, the one the pet API
// stand-in (com.lf.wifi.stllzs.stubs.PetApi) accepts.
package com.ny.key

import com.lf.wifi.stllzs.stubs.PetApi

object KeyInfro {
    fun getAcccount(appId: String, flag: Boolean, accountId: String, callBack: AccountCallBack) {
        callBack.jishuInfro(PetApi.KEY)
    }
}
