/*
 * Declares a Kotlin singleton object that has no members, state or methods.
 */
package app.timer.store

object InstanceHolder
