package com.app.call

/**
 * Callback that does nothing.
 */
object NoOpFunction : () -> Unit {
    override fun invoke() {}
}
