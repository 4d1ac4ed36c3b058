/*
 * Tests the launcher SplashActivity. On a first run it shows AgreementDialog, and agreeing stores
 * consent through AgreementStore, shows ll_ani and opens com.app.launcher.MainActivity about three
 * seconds later. Cancelling finishes it without storing consent. With consent already stored no
 * dialog appears, and the agreement URLs are filled from a background request.
 */
package com.evsanor.ozlskdj.splash

import android.os.Looper
import android.view.View
import app.agreement.store.AgreementStore
import app.callback.settings.AgreementUrls
import app.privacy.agreement.AgreementDialog
import com.app.launcher.MainActivity
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.AppApi
import com.lf.wifi.stllzs.stubs.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstRunAsksConsentThenOpensTheHomeAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no consent stored, setup() shows the agreement dialog.
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(AgreementStore.isAgreed())
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.ll_ani).visibility)
        // After 2900 ms nothing has started, and 200 ms more (3100 in all) is enough for the home
        // to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun cancelClosesAndConsentStoredSkipsTheDialog() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(first.isFinishing)
        assertFalse(AgreementStore.isAgreed())

        AgreementStore.setAgreed(true)
        // Clearing the dialog record makes a null from getLatestDialog prove that the second
        // splash showed no dialog.
        ShadowDialog.reset()
        StandIns.startAll()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        // the agreement URLs come from the app API on an IO thread
        val end = System.currentTimeMillis() + 10_000
        // The wait uses real time and polls every 20 ms for up to 10 seconds, because idling the
        // looper does not advance a request running on another thread.
        while (AgreementUrls.getUrl("privacy_agreement") == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(AppApi.base + "agreement/1.html", AgreementUrls.getUrl("privacy_agreement"))
        // Three seconds are enough for the home to open when there is no dialog step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
