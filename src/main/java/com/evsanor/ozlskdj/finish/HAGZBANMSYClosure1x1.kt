package com.evsanor.ozlskdj.finish

class HAGZBANMSYClosure1x1
constructor(val task: DelayedNavigationTask) : () -> Unit {
    override fun invoke() {
        when (task.fromStatus.get()) {
            6 -> task.activity.finish()
            7 -> task.activity.finish()
            8 -> task.activity.finish()
            else -> {
            }
        }
    }
}
