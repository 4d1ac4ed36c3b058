/*
 * Holds one TimerState under stateTemp, with a toString naming that field.
 */
package app.timer.ui.store.json

import app.timer.countdown.store.TimerState

data class TimerStateWrapper (
    val stateTemp: TimerState
) {
    override fun toString(): String = "TimerStateWrapper(stateTemp=$stateTemp)"
}
