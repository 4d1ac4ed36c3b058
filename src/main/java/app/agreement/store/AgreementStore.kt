/*
 * Stores whether the user accepted the agreement as a boolean in the app_config preferences,
 * defaulting to false.
 */
package app.agreement.store

import app.callback.settings.Settings

object AgreementStore {

    fun isAgreed(): Boolean {
        return Settings.getPrefs("app_config").getBoolean("agreement_status", false)
    }

    fun setAgreed(isAgreed: Boolean) {
        Settings.getPrefs("app_config").put("agreement_status", isAgreed)
    }
}
