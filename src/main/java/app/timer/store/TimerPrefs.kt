/*
 * Stores timer data through Settings under fixed keys: the seconds value as an int, the TimerState
 * as JSON of a TimerStateWrapper, and an ended flag, and cancels notifications by id. Each getter
 * reads the same key its setter writes, so getState returns what setState last saved.
 */
package app.timer.store

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import app.callback.settings.Settings
import app.timer.ui.store.json.JsonUtil
import app.timer.ui.store.json.TimerStateWrapper
import app.timer.countdown.store.TimerState
import com.calmezo.app.MainApplication

object TimerPrefs {
    fun setSeconds(seconds: Int) {
        Settings.put("timer_seconds", seconds)
    }

    fun getSeconds(): Int {
        return Settings.getInt("timer_seconds")
    }

    fun setState(state: TimerState) {
        Settings.put("timer_state", JsonUtil.gson().toJson(TimerStateWrapper(state)))
    }

    fun getState(): TimerState {
        val stateString = Settings.getString("timer_state")
        // An empty or missing stored string returns TimerState.Default without parsing.
        if (TextUtils.isEmpty(stateString)) {
            return TimerState.Default
        }
        return JsonUtil.gson().fromJson(stateString, TimerStateWrapper::class.java).stateTemp
    }

    fun setEnded(ended: Boolean) {
        Settings.put("timer_end", ended)
    }

    fun isEnded(): Boolean {
        return Settings.getBoolean("timer_end")
    }

    /**
     * The id must match the one the notification was posted with; the NotificationManager is taken
     * from the application context.
     */
    fun cancelNotification(id: Int) {
        val notificationManager = MainApplication.holder.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }
}
