/*
 * Accepts and ignores each Long value that RxJava passes to it.
 */
package com.evsanor.ozlskdj.speedup

import io.reactivex.functions.Consumer

object NoOpLongConsumer : Consumer<Long> {
    override fun accept(time: Long) {}
}
