/*
 * Mutable entry that starts unselected, with a null label and speed "0.00".
 */
package com.pet.result

data class SpeedItem(var label: String? = null, var isSelect: Boolean = false, var speed: String = "0.00")
