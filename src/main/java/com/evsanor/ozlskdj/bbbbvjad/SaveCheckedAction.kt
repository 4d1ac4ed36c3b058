/*
 * When invoked, writes the checked flag fixed at construction into the isPushEnabled property of
 * the PushSettings singleton.
 */
package com.evsanor.ozlskdj.bbbbvjad

import app.agreement.store.PushSettings

/**
 * 保存选中状态
 */
class SaveCheckedAction(val isChecked: Boolean) : () -> Unit {

    override fun invoke() {
        saveChecked()
    }

    fun saveChecked() {
        PushSettings.getInstance().isPushEnabled = isChecked
    }
}
