/*
 * Runs a one-shot delayed trigger. When the saved number of seconds has passed, it opens the
 * incoming-call screen with the saved caller details and then shuts the service down. Each start
 * command cancels any pending trigger and schedules a new one, so starting again restarts the
 * delay. The trigger marks the timer as ended and posts an InstanceHolder event, and this
 * service's own subscriber reacts by stopping the service.
 */
package com.app.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.timer.store.InstanceHolder
import app.timer.store.TimerPrefs
import app.timer.countdown.store.TimerState
import com.lf.wifi.stllzs.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimerService : Service() {
    val eventBus: EventBus = EventBus.getDefault()
    private val handler = Handler(Looper.getMainLooper())

    // When the saved delay is up: the incoming-call screen with the saved caller, then the service stops
    private val ring = Runnable {
        val state = TimerPrefs.getState()
        // Only a Countdown state launches the call screen. Any other state still marks the timer
        // as ended and stops the service.
        if (state is TimerState.Countdown) {
            // NEW_TASK is required because an activity started from a service context has no
            // existing task to join.
            startActivity(Intent(this, IncomingCallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("people", state.people).putExtra("number", state.number)
                .putExtra("voice", state.voice).putExtra("vibration", state.vibration).putExtra("style", state.style))
        }
        TimerPrefs.setEnded(true)
        eventBus.post(InstanceHolder)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InstanceHolder) {
        stopService()
    }

    private fun stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
            stopSelf()
        } else {
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registration happens before any start command, so the service receives the event that
        // its own trigger posts.
        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(ring)
        eventBus.unregister(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Milliseconds modulo 10000 gives an id from 0 to 9999; for example, 1700000012345
            // gives 2345.
            val notificationId = (System.currentTimeMillis() % 10000).toInt()
            val channel = NotificationChannel("Notifa", "timer_news", NotificationManager.IMPORTANCE_HIGH)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            val notification: Notification = NotificationCompat.Builder(application, "Notifa").setSmallIcon(R.mipmap.ic_launcher).build()
            startForeground(notificationId, notification)
        }
        handler.removeCallbacks(ring)
        // Converts seconds to milliseconds as a Long; for example, 30 becomes 30000.
        handler.postDelayed(ring, TimerPrefs.getSeconds() * 1000L)
        // The service is not recreated after being killed, so a delay cut off by process death
        // does not resume.
        return START_NOT_STICKY
    }
}
