package core.settings.store

import app.callback.settings.Settings

object AccountState {
    fun setActive(active: Boolean) = Settings.putBoolean("account_active", active)
}
