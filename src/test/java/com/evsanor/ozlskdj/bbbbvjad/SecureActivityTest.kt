/*
 * Tests the settings screen. It checks that each row opens its page and that the update check
 * compares the served version with the app version. Revoking the agreement and deleting the
 * account must both close the app three seconds later, and the push switch must keep its value.
 * click taps a view and then runs the main looper. waitFor polls in real time for up to 10 s for
 * answers that arrive off the main looper, and fails if the condition still does not hold.
 */
package com.evsanor.ozlskdj.bbbbvjad

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.agreement.store.AgreementStore
import app.dialog.UpdateDialog
import com.app.activity.feedback.FeedbackActivity
import com.evsanor.ozlskdj.webview.AgreementActivity
import com.evsanor.ozlskdj.webview.WebViewActivity
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.AppApi
import com.lf.wifi.stllzs.stubs.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SecureActivityTest {
    @Before fun setUp() = StandIns.startAll()

    private fun open() = Robolectric.buildActivity(SecureActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(v: View) { v.performClick(); idle() }
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(cond())
    }

    @Test fun eachRowOpensItsPage() {
        val a = open()
        assertEquals("V 1.0.0", a.findViewById<TextView>(R.id.tv_version).text.toString())
        // All four agreement rows open AgreementActivity and differ only in the key passed as url.
        for ((id, key) in listOf(R.id.rl_ys to "privacy_agreement", R.id.rl_user to "user_agreement",
                R.id.rl_sdk to "sdk_list_agreement", R.id.rl_detailed to "detailed_list_agreement")) {
            click(a.findViewById(id))
            val i = shadowOf(a).nextStartedActivity
            assertEquals(AgreementActivity::class.java.name, i.component!!.className)
            assertEquals(key, i.getStringExtra("url"))
        }
        for ((id, cls) in listOf(R.id.rl_about to AboutActivity::class.java, R.id.rl_fb to FeedbackActivity::class.java,
                R.id.tv_ba to WebViewActivity::class.java)) {
            click(a.findViewById(id))
            assertEquals(cls.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        click(a.findViewById(R.id.iv_pro_back))
        assertTrue(a.isFinishing)
    }

    @Test fun updateCheckComparesTheAnswerWithTheAppVersion() {
        val a = open()
        // versionId is the version the update check receives. 1.0.10 against the shown V 1.0.0
        // must bring up UpdateDialog, and an equal version must give the up-to-date toast with no
        // dialog showing.
        AppApi.versionId = "1.0.10"
        click(a.findViewById(R.id.rl_update))
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        ShadowDialog.getLatestDialog().dismiss()
        AppApi.versionId = "1.0.0"
        click(a.findViewById(R.id.rl_update))
        waitFor { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        AppApi.versionId = "1.0.1"
    }

    private fun assertExitsAfterThreeSeconds(a: SecureActivity, toast: String) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // The activity must still be running at 2.9 s and finished by 3.1 s, and the agreed flag
        // must be cleared by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertFalse(a.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(a.isFinishing)
        assertFalse(AgreementStore.isAgreed())
    }

    @Test fun revokeConfirmedClosesTheAppAfterThreeSeconds() {
        AgreementStore.setAgreed(true)
        val a = open()
        click(a.findViewById(R.id.rl_delete))
        // tv_out in the dialog confirms the revoke.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_out))
        assertExitsAfterThreeSeconds(a, "已撤销协议，3s后将自动退出应用")
    }

    @Test fun deleteAccountAsksTwiceThenClosesTheAppAfterThreeSeconds() {
        AgreementStore.setAgreed(true)
        val a = open()
        click(a.findViewById(R.id.rl_delete_user))
        val first = ShadowDialog.getLatestDialog()
        assertEquals("注销提示", first.findViewById<TextView>(R.id.tv_title).text.toString())
        // Deleting the account needs two confirmations: the first dialog carries the notice title
        // and the second the confirm title.
        click(first.findViewById(R.id.tv_sure))
        val second = ShadowDialog.getLatestDialog()
        assertEquals("确认注销", second.findViewById<TextView>(R.id.tv_title).text.toString())
        click(second.findViewById(R.id.tv_sure))
        assertExitsAfterThreeSeconds(a, "已注销，3s后将自动退出应用")
    }

    @Test fun pushSwitchIsKeptAcrossVisits() {
        val cb = open().findViewById<CheckBox>(R.id.cb_switch)
        val before = cb.isChecked
        click(cb)
        // A fresh activity reads the stored value, so the toggled state must survive into a new
        // visit.
        assertEquals(!before, open().findViewById<CheckBox>(R.id.cb_switch).isChecked)
    }
}
