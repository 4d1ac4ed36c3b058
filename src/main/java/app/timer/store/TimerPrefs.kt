package app.timer.store

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import app.callback.settings.Settings as AppPrefs
import app.timer.ui.store.json.JsonUtil
import app.timer.ui.store.json.TimerStateWrapper
import app.timer.countdown.store.TimerState
import com.calmezo.app.MainApplication

object TimerPrefs {
    fun setSeconds(seconds: Int) {
        AppPrefs.put("timer_seconds", seconds)
    }

    fun getSeconds(): Int {
        return AppPrefs.getInt("timer_seconds")
    }

    fun setState(state: TimerState) {
        AppPrefs.put("timer_state", JsonUtil.gson().toJson(TimerStateWrapper(state)))
    }

    fun getState(): TimerState {
        val stateString = AppPrefs.getString("timer_state")
        if (TextUtils.isEmpty(stateString)) {
            return TimerState.Default
        }
        return JsonUtil.gson().fromJson(stateString, TimerStateWrapper::class.java).stateTemp
    }

    fun setEnded(ended: Boolean) {
        AppPrefs.put("timer_end", ended)
    }

    fun isEnded(): Boolean {
        return AppPrefs.getBoolean("timer_end")
    }

    fun cancelNotification(id: Int) {
        val notificationManager = MainApplication.holder.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }
}
