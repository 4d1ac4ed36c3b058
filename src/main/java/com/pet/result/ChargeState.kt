package com.pet.result

/** Whether a charger is plugged in. */
data class ChargeState(val isConnected: Boolean)
