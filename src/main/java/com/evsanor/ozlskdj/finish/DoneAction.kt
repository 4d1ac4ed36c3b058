/*
 * Finishes the activity when fromStatus holds 6, 7 or 8; any other value, null included, leaves it
 * open.
 */
package com.evsanor.ozlskdj.finish

class DoneAction(val callback: DoneClickCallback) : () -> Unit {
    override fun invoke() {
        when (callback.fromStatus.get()) {
            6 -> callback.activity.finish()
            7 -> callback.activity.finish()
            8 -> callback.activity.finish()
            else -> {
            }
        }
    }
}
