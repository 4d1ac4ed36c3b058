package app.timer.countdown.store

// The fake call's timer state that TimerPrefs keeps (JsonUtil's adapter writes each subtype under its name).
sealed class ImagePickerSheet {
    object Default : ImagePickerSheet()
    data class Countdown(val people: String, val number: String, val voice: Boolean, val vibration: Boolean, val style: Int) : ImagePickerSheet()
    class Running : ImagePickerSheet()
    class PermissionDialog : ImagePickerSheet()
    class FeelDialog : ImagePickerSheet()
    class TimerDeleteDialog : ImagePickerSheet()
    class ActionSheet : ImagePickerSheet()
    class FeedbackRepository : ImagePickerSheet()
}
