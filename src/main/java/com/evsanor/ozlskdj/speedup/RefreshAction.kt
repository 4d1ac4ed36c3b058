package com.evsanor.ozlskdj.speedup

import com.evsanor.ozlskdj.speedup.ExitHandler as HAGZBANMTBClosure6

class RefreshAction(val closure: HAGZBANMTBClosure6) : () -> Unit {

    override fun invoke() {
        closure.activity.saveWifi()
    }
}
