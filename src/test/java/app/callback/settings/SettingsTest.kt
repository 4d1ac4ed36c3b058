/*
 * Round-trips a String and a Boolean through Settings, then checks that putting null for a key
 * makes getString return null.
 */
package app.callback.settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun aValueWrittenIsReadBackAndNullClearsIt() {
        // AddPasswordActivity writes, the home list reads
        Settings.put("password_list", "[{\"id\":1}]")
        assertEquals("[{\"id\":1}]", Settings.getString("password_list"))
        // FinishActivity writes, the home list reads; null clears it
        Settings.put("isFirst1", true)
        assertTrue(Settings.getBoolean("isFirst1"))
        // A value is stored first, so the null read proves clearing rather than an absent key.
        Settings.put("netSpeed", "12.5")
        Settings.put("netSpeed", null)
        assertNull(Settings.getString("netSpeed"))
    }
}
