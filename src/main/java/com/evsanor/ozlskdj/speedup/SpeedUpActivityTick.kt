package com.evsanor.ozlskdj.speedup

import io.reactivex.functions.Consumer

object SpeedUpActivityTick : Consumer<Long> {
    override fun accept(t: Long) {

    }
}
