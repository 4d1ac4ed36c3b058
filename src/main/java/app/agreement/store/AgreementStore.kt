package app.agreement.store

import app.callback.settings.Settings as PrefsProvider

object AgreementStore {

    fun isAgreed(): Boolean {
        return PrefsProvider.getPrefs("app_config").getBoolean("agreement_status", false)
    }

    fun setAgreed(isAgreed: Boolean) {
        PrefsProvider.getPrefs("app_config").putBoolean("agreement_status", isAgreed)
    }
}
