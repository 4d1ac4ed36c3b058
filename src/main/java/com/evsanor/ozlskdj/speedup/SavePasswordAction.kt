/*
 * When invoked, calls saveWifi on the callback's AddPasswordActivity.
 */
package com.evsanor.ozlskdj.speedup

class SavePasswordAction(val callback: SavePasswordCallback) : () -> Unit {

    override fun invoke() {
        callback.activity.saveWifi()
    }
}
