/*
 * Starts TimerService, through startForegroundService on Android O and later and through plain
 * startService on older versions.
 */
package app.timer.store

import android.content.Context
import android.content.Intent
import android.os.Build
import com.app.call.TimerService

fun start(context: Context){

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(Intent(context, TimerService::class.java))
    } else {
        context.startService(Intent(context, TimerService::class.java))
    }
}
