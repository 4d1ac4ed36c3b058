/*
 * Singleton zero-argument function object whose invoke does nothing, returning Unit.
 */
package com.app.call

object DismissAction : () -> Unit { override fun invoke() {} }
