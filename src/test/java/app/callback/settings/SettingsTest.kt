package app.callback.settings

import app.agreement.store.AgreementStore
import app.agreement.store.PushSettings
import app.callback.settings.Settings as SharePreferenceUtil
import app.callback.settings.Settings as SpUtils
import app.callback.settings.Settings.put as saveValue
import app.callback.settings.Settings as Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        saveValue("netSpeed", null)
        assertNull(SharePreferenceUtil.getString("netSpeed"))
    }

    @Test
    fun clientsShareTheOneFileAndKeepTheValueType() {
        AgreementStore.setAgreed(true)
        PushSettings.getInstance().setPushEnabled(true)
        assertTrue(Prefs.getBoolean("agreement_status") && Prefs.getBoolean("person_push"))
        // the cooling timer stores a time as Long and reads it back as Long
        Prefs.put("cool_time", 1_700_000_000_000L)
        assertEquals(1_700_000_000_000L, Prefs.getLong("cool_time"))
    }

    @Test
    fun newVersionComparesEachNumberPart() {
        assertTrue(ImagePickerSheet.hasNewVersion("1.0.9", "1.0.10"))
        assertFalse(ImagePickerSheet.hasNewVersion("1.2.0", "1.2"))
        assertFalse(ImagePickerSheet.hasNewVersion("2.0.0", "1.9.9"))
        assertFalse(ImagePickerSheet.hasNewVersion("1.0.0", null))
    }

    @Test
    fun channelComesFromTheManifest() {
        assertEquals("official", ChannelUtil.getChannelName(com.calmezo.app.MainApplication.getContext()))
    }
}
