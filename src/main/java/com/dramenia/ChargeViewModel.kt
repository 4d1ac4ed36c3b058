/*
 * Reads the sticky battery broadcast once at construction to seed chargeState from EXTRA_PLUGGED.
 * After that, a receiver registered on the application updates the state on power connect and
 * disconnect until onCleared unregisters it.
 */
package com.dramenia

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pet.result.ChargeState

/** Emits the charger state: first the current one, then on every connect and disconnect. */
class ChargeViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableLiveData<ChargeState>()
    val chargeState: LiveData<ChargeState> = state

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any action other than connect counts as not charging; the filter only admits the two
            // power actions. onReceive runs on the main thread, which lets it set value directly.
            state.value = ChargeState(intent.action == Intent.ACTION_POWER_CONNECTED)
        }
    }

    init {
        // A null receiver only returns the sticky ACTION_BATTERY_CHANGED intent and registers
        // nothing; a null result counts as unplugged.
        val battery = application.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        state.value = ChargeState((battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0)
        val filter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        application.registerReceiver(receiver, filter)
    }

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
