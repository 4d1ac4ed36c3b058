package com.app.call

/**
 * Callback that does nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
