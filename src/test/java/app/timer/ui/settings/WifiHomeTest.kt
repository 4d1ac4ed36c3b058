/*
 * Checks what the WiFi home page shows in tv_state and tv_tip when WiFi is off, when location is
 * off, when no network is joined and when a network is joined. The helpers shape Robolectric's
 * shadows before or between page loads. location grants or withholds permissions and the location
 * switch. join sets the connection info, one matching scan result and a connected WiFi network.
 * open builds MainActivity and settles for 600 ms, and refresh starts a pull-to-refresh and runs
 * one second of looper time. Each later test changes the shadows and triggers the page again to
 * check that it picks up the new state.
 */
package app.timer.ui.settings

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.callback.settings.Settings
import com.app.launcher.MainActivity
import com.dalvetix.ui.SpeedTestActivity
import com.evsanor.ozlskdj.bbbbvjad.SecureActivity
import com.evsanor.ozlskdj.speedup.BatteryCleanActivity
import com.evsanor.ozlskdj.speedup.SpeedupActivity
import com.lf.wifi.stllzs.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration
import com.evsanor.ozlskdj.speedup.SplashActivity as GuardActivity

@RunWith(RobolectricTestRunner::class)
class WifiHomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * When on is false, no permission is revoked; only the location switch is turned off.
     */
    private fun location(on: Boolean) {
        if (on) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(on)
    }

    private fun join(ssid: String) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID("aa:bb:cc:00:00:01")
        shadowOf(wifi).setConnectionInfo(info)
        // The single scan result uses the same SSID and BSSID as the connection info, with level
        // -50 and frequency 2412.
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance(ssid, "aa:bb:cc:00:00:01", "", -50, 2412)))
        // Registers a connected TYPE_WIFI network, so connectivity checks also report WiFi as up.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).addNetwork(ShadowNetwork.newInstance(9),
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED))
    }

    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.refresh() {
        // The assert requires the refresh to actually start; the one-second idle then lets the
        // page rescan and redraw.
        assertTrue(findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun MainActivity.click(id: Int): String {
        findViewById<View>(id).performClick()
        // Returns the component class name for an explicit intent and otherwise the action; !!
        // fails the test if the intent has neither.
        return shadowOf(this).nextStartedActivity.let { it.component?.className ?: it.action!! }
    }

    @Test
    fun wifiOffAsksToSwitchItOnAndRescansOnReturn() {
        wifi.isWifiEnabled = false
        val home = open()
        assertEquals("WiFi开关未开启", home.text(R.id.tv_state))
        assertEquals("请打开WiFi开关", home.text(R.id.tv_tip))
        // With WiFi off, the commit button must start the system WiFi settings action.
        val settings = home.apply { findViewById<View>(R.id.tv_wifi_commit).performClick() }.let { shadowOf(it).nextStartedActivity }
        assertEquals("android.settings.WIFI_SETTINGS", settings.action)
        wifi.isWifiEnabled = true
        location(true)
        join("Office")
        // Delivering the result with code 0 is enough for the page to check again. The WiFi,
        // location and join changes above must happen before this call.
        shadowOf(home).receiveResult(settings, 0, null)
        settle()
        assertEquals("WiFi已连接", home.text(R.id.tv_state))
        assertEquals("Office", home.text(R.id.tv_tip))
    }

    @Test
    fun locationOffShowsItsStateAndPrompt() {
        location(false)
        val home = open()
        assertEquals("定位未开启", home.text(R.id.tv_state))
        assertEquals("测网速需获取定位权限", home.text(R.id.tv_tip))
        // With location off, the speed icon is hidden and the speed number reads 0.00.
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_speed).visibility)
        assertEquals("0.00", home.text(R.id.tv_number))
    }

    @Test
    fun notJoinedThenPullToRefreshShowsTheJoinedNetwork() {
        location(true)
        // Empty scan results and no join give the not-joined state, with the commit button
        // visible.
        shadowOf(wifi).setScanResults(emptyList())
        val home = open()
        assertEquals("WiFi未连接", home.text(R.id.tv_state))
        assertEquals("请选择1个WiFi连接", home.text(R.id.tv_tip))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tv_wifi_commit).visibility)
        join("Home-5G")
        val layout = home.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertTrue(layout.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("WiFi已连接", home.text(R.id.tv_state))
        assertEquals("Home-5G", home.text(R.id.tv_tip))
        // A second join replaces the connection info, so after each refresh the tip must follow
        // the current network instead of keeping the first one.
        join("Cafe")
        assertTrue(layout.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Cafe", home.text(R.id.tv_tip))
    }

    @Test
    fun joinedShowsSpeedTestAndTilesOpenTheirScreens() {
        // The saved netSpeed value is what tv_number shows once a network is joined.
        Settings.put("netSpeed", "35.6")
        location(true)
        join("Cafe")
        val home = open()
        assertEquals("WiFi已连接", home.text(R.id.tv_state))
        assertEquals("Cafe", home.text(R.id.tv_tip))
        assertEquals("35.6", home.text(R.id.tv_number))
        assertEquals(View.GONE, home.findViewById<View>(R.id.tv_wifi_commit).visibility)
        assertEquals(SpeedTestActivity::class.java.name, home.click(R.id.iv_speed))
        assertEquals(BatteryCleanActivity::class.java.name, home.click(R.id.iv_dcxf))
        assertEquals(GuardActivity::class.java.name, home.click(R.id.iv_wfbb))
        assertEquals(SpeedupActivity::class.java.name, home.click(R.id.iv_fcw))
        assertEquals(SecureActivity::class.java.name, home.click(R.id.iv_setting))
        // tv_ba starts a screen that is given the record-query address in its url extra.
        home.findViewById<View>(R.id.tv_ba).performClick()
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery",
            shadowOf(home).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun pageViewRecreatedRightAfterAStatusChange() {
        location(true)
        join("Cafe")
        // The activity is built without open(), so the detach happens before any settling.
        // Detaching and reattaching recreates the fragment's view, and the tip must still show the
        // joined network afterwards.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = home.supportFragmentManager
        val page = fm.fragments.filterIsInstance<WifiHomeFragment>().single()
        fm.beginTransaction().detach(page).commitNow()
        settle()
        fm.beginTransaction().attach(page).commitNow()
        settle()
        assertEquals("Cafe", home.text(R.id.tv_tip))
    }

    @Test
    fun goodScanAfterAnEmptyOrFailedOneShowsTheRealState() {
        location(false)
        val home = open()
        // Opening with location off must show exactly one LocationDialog; single fails on none or
        // on two.
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<app.net.wifi.LocationDialog>().single()
        location(true)
        join("Cafe")
        home.refresh()
        // The first good scan after location returns must close the prompt.
        assertFalse(prompt.isShowing)
        location(false)
        home.refresh()
        location(true)
        // The refresh just before ran with location off and left the location-off state. Calling
        // onError directly must not reopen the prompt or change that state, and the next refresh
        // must replace it with the joined network.
        home.supportFragmentManager.fragments.filterIsInstance<WifiHomeFragment>().single().callback.onError()
        assertFalse(prompt.isShowing)
        assertEquals("定位未开启", home.text(R.id.tv_state))
        home.refresh()
        assertEquals("Cafe", home.text(R.id.tv_tip))
    }
}
