package app.callback.settings

import app.callback.settings.Settings as SharePreferenceUtil
import app.callback.settings.Settings as SpUtils
import app.callback.settings.Settings.put as saveValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun aValueWrittenUnderOneNameIsReadUnderAnother() {
        // AddPasswordActivity writes, the home list reads
        SpUtils.putString("password_list", "[{\"id\":1}]")
        assertEquals("[{\"id\":1}]", SharePreferenceUtil.getString("password_list"))
        // FinishActivity writes, the home list reads; null clears it
        saveValue("isFirst1", true)
        assertTrue(SharePreferenceUtil.getBoolean("isFirst1"))
        saveValue("netSpeed", "12.5")
        saveValue("netSpeed", null)
        assertNull(SharePreferenceUtil.getString("netSpeed"))
    }
}
