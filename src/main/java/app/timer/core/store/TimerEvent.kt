/*
 * Events for the call-timer tab. Refresh, ShowSettings and ActionSheet carry no data, Started and
 * Save carry an id, and Settings and SaveSettings also carry people, number, ring, shock and
 * style.
 */
package app.timer.core.store

// Events of the call-timer tab (posted on EventBus by TimeSelectFragment).
abstract class TimerEvent {
    object Refresh : TimerEvent()
    object ShowSettings : TimerEvent()
    object ActionSheet : TimerEvent()
    data class Started(val id: Int) : TimerEvent()
    data class Save(val id: Int) : TimerEvent()
    data class Settings(val id: Int, val people: String, val number: String, val ring: Boolean, val shock: Boolean, val style: Int) : TimerEvent()
    data class SaveSettings(val id: Int, val people: String, val number: String, val ring: Boolean, val shock: Boolean, val style: Int) : TimerEvent()
}
