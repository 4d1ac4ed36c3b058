/*
 * Base type with a single onConfirm hook for subclasses to implement.
 */
package app.ui.dialog

abstract class ConfirmCallback {
    abstract fun onConfirm()
}
