package app.timer.countdown.store

// The fake call's timer state that TimerPrefs keeps (JsonUtil's adapter writes each subtype under its name).
sealed class TimerState {
    object Default : TimerState()
    data class Countdown(val people: String, val number: String, val voice: Boolean, val vibration: Boolean, val style: Int) : TimerState()
    class Running : TimerState()
    class PermissionDialog : TimerState()
    class FeelDialog : TimerState()
    class TimerDeleteDialog : TimerState()
    class ActionSheet : TimerState()
    class FeedbackRepository : TimerState()
}
