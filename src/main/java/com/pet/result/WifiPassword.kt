package com.pet.result

/** A saved Wi-Fi password; the list of them is stored as JSON under "password_list". */
class WifiPassword {
    var id: Int? = null
    var remarks: String? = null
    var name: String? = null
    var password: String? = null
    /** Place: 0..3, as the four tiles of the add screen. */
    var type: Int? = null
}
