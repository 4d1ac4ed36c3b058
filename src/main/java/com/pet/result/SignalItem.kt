package com.pet.result

/** One step of the signal boost list: its label and whether it is done. */
class SignalItem(val label: String, var isComplete: Boolean)
