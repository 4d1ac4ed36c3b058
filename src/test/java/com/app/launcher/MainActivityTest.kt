/*
 * Checks the home screen's frame: the four bottom tabs and the page each one shows, the double
 * back press to exit, the daily notice dialog, and the counting of charger connections. shown
 * picks the one visible fragment in content_view. assertTab requires that fragment to be of the
 * expected class and actually on screen, and its tab to be the only selected one.
 */
package com.app.launcher

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.calendar.CalendarFragment
import app.callback.settings.Settings
import app.dialog.SpeedupPromptDialog
import app.pet.list.PetListFragment
import app.timer.ui.settings.WifiHomeFragment
import com.app.call.TimeSelectFragment
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.evsanor.ozlskdj.speedup.SplashActivity as SpeedupSplashActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val tabs = listOf(R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four)

    /**
     * single fails when none or more than one fragment in content_view is visible, so switching
     * tabs must hide the previous page.
     */
    private fun shown(home: MainActivity): Fragment =
        home.supportFragmentManager.fragments.single { it.id == R.id.content_view && !it.isHidden }

    private fun assertTab(home: MainActivity, tab: Int, type: Class<*>) {
        assertEquals(type, shown(home).javaClass)
        assertTrue(shown(home).requireView().isShown)
        // Each tab's selected state must equal whether it is the expected tab.
        tabs.forEach { assertEquals(it == tab, home.findViewById<LinearLayout>(it).isSelected) }
    }

    @Test
    fun eachTabShowsItsPageAndMarksOnlyItself() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTab(home, R.id.ll_one, WifiHomeFragment::class.java)
        val pages = listOf(PetListFragment::class.java, CalendarFragment::class.java, TimeSelectFragment::class.java)
        tabs.drop(1).zip(pages).forEach { (tab, type) ->
            home.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTab(home, tab, type)
        }
        // Going back to earlier tabs after all four were opened checks that switching back again
        // shows only that tab's page.
        home.findViewById<View>(R.id.ll_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTab(home, R.id.ll_one, WifiHomeFragment::class.java)
        home.findViewById<View>(R.id.ll_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTab(home, R.id.ll_two, PetListFragment::class.java)
    }

    @Test
    fun secondBackExits() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first back press only shows the exit hint and leaves the activity running; the
        // second finishes it.
        home.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun dailyNoticeOnceADayLeadsToTheWifiGuard() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notice = ShadowDialog.getShownDialogs().filterIsInstance<SpeedupPromptDialog>().single()
        notice.findViewById<View>(R.id.bt_quit).performClick()
        assertEquals(SpeedupSplashActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Clearing the dialog record lets the second launch show that the notice does not appear
        // again.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(ShadowDialog.getShownDialogs().none { it is SpeedupPromptDialog })
    }

    @Test
    fun countsChargerConnections() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        // Three connects and one disconnect must store 2, so the second connect in a row is not
        // counted.
        listOf(Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED,
            Intent.ACTION_POWER_CONNECTED).forEach {
            app.sendBroadcast(Intent(it))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, Settings.getInt("open_power_charging_count"))
    }
}
