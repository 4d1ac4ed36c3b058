/*
 * The single yes/no outcome handed to a permission request's callback.
 */
package app.request.core

data class DialogResult(val confirmed: Boolean)
