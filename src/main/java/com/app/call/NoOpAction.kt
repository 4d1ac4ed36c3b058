/*
 * Another singleton zero-argument function whose invoke has an empty body.
 */
package com.app.call

object NoOpAction : () -> Unit { override fun invoke() {} }
