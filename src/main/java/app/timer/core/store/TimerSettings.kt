package app.timer.core.store

// What the call-timer tab remembers while the app runs.
object TimerSettings {
    var hasSettings = false
    var state: TimerEvent = TimerEvent.Refresh
    var savedNumber = 0
    var isSaved = false
    var selectedStyle = 1
}
