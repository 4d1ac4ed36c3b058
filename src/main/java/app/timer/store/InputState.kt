/*
 * One countdown row's time value and selected flag, as drawn by TimerAdapter.
 */
package app.timer.store

class InputState(var time: Int, var selected: Boolean)
