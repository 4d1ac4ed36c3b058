package com.evsanor.ozlskdj.speedup

class RefreshAction(val closure: HAGZBANMTBClosure6) : () -> Unit {

    override fun invoke() {
        closure.activity.saveWifi()
    }
}
