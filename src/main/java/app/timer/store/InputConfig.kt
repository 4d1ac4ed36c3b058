/*
 * A mutable holder of a style value, a state icon value and a selected flag.
 */
package app.timer.store

class InputConfig(var styleValue: Int, var stateIcon: Int, var isSelected: Boolean)
