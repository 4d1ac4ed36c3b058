package app.timer.countdown.store.state

import app.timer.countdown.store.ImagePickerSheet

data class FeedbackRepository (
    val state: ImagePickerSheet
) {
    override fun toString(): String = "HAGZBANMXU(state=$state)"
}
