package app.timer.ui.store.json

import app.timer.countdown.store.ImagePickerSheet

data class TimerStateWrapper (
    val stateTemp: ImagePickerSheet
) {
    override fun toString(): String = "HAGZBANMXU(stateTemp=$stateTemp)"
}
