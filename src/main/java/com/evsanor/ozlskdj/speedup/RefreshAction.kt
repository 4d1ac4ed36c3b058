package com.evsanor.ozlskdj.speedup

class RefreshAction(val closure: ExitHandler) : () -> Unit {

    override fun invoke() {
        closure.activity.saveWifi()
    }
}
