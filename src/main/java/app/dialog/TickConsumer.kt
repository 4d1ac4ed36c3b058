/*
 * Ignores each countdown tick, so only the timer's completion matters.
 */
package app.dialog

import io.reactivex.functions.Consumer

object TickConsumer : Consumer<Long> {
    override fun accept(l: Long) {
        // do nothing
    }
}
