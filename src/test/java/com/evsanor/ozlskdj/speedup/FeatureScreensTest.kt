/*
 * Runs the timed feature screens on two virtual clocks kept in step. RxJava's computation
 * scheduler is swapped for a TestScheduler and Choreographer frames are paused, and advance moves
 * both clocks together in steps of at most 100 ms. Scans, countdowns and animations therefore fire
 * at their scheduled times. Each test starts a screen, advances time and reads the next screen
 * through next, which also requires the opener to be finishing. Scan screens open a result screen,
 * and the result's action opens FinishActivity with a from_statu number.
 */
package com.evsanor.ozlskdj.speedup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.agreement.store.PushSettings
import app.callback.settings.Settings
import com.evsanor.ozlskdj.finish.FinishActivity
import com.lf.wifi.stllzs.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FeatureScreensTest {
    // RxJava's interval ticks run on this virtual clock, moved in step with the main looper's clock
    private val rx = TestScheduler()

    @Before
    fun setUp() {
        // Every scheduler taken from Schedulers.computation(), which interval uses by default, now
        // resolves to rx.
        RxJavaPlugins.setComputationSchedulerHandler { rx }
        // frames wait for the clock too, so animations take their real time
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        // Restores the default schedulers and frames so later tests do not inherit the virtual
        // clock.
        RxJavaPlugins.reset()
        ShadowChoreographer.setPaused(false)
    }

    private fun advance(millis: Long) {
        var left = millis
        while (left > 0) {
            // Small steps keep rx and the looper at most 100 ms apart, so work one clock posts
            // onto the other runs in the next step; for example 250 ms runs as 100, 100 and 50.
            val step = minOf(100L, left)
            rx.advanceTimeBy(step, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
    }

    private inline fun <reified T : Activity> start() = Robolectric.buildActivity(T::class.java).setup()

    /** The screen opened next by [a], or null; checks that [a] goes away after opening it. */
    private fun next(a: Activity): Pair<String?, android.os.Bundle?> {
        // nextStartedActivity consumes the recorded intent, so a second call returns null unless
        // the screen started another activity, which lets tests prove a result is opened only
        // once.
        val intent = shadowOf(a).nextStartedActivity ?: return null to null
        assertTrue(a.isFinishing)
        return intent.component?.className to intent.extras
    }

    private fun scanOpens(a: Activity, millis: Long, target: Class<*>) {
        // Checks the deadline from both sides: nothing is opened 200 ms early, and the target is
        // opened once the full time has passed; for 4000 that means checks at 3800 and 4000.
        advance(millis - 200)
        assertNull(next(a).first)
        advance(200)
        assertEquals(target.name, next(a).first)
    }

    @Test
    fun wifiGuardScanOpensTheGuideAfterFourSeconds() {
        val a = start<SplashActivity>().get()
        scanOpens(a, 4000, GuideActivity::class.java)
        advance(100)
        // Once the scan is over, the progress reads its final value.
        assertEquals("100", a.findViewById<TextView>(R.id.tv_speedup).text.toString())
    }

    @Test
    fun guideOptimisesInTheDialogThenShowsStatus8() {
        val a = start<GuideActivity>().get()
        a.findViewById<View>(R.id.iv_ljcl).performClick()
        advance(4000)
        val (cls, extras) = next(a)
        assertEquals(FinishActivity::class.java.name, cls)
        assertEquals(8, extras!!.getInt("from_statu"))
    }

    @Test
    fun antiFreeloaderScanOpensTheDeviceCount() {
        scanOpens(start<SpeedupActivity>().get(), 4000, ResultActivity2::class.java)
    }

    @Test
    fun deviceCountIsShownThenClearedAndHandedToStatus7() {
        // pushCount is the device count the screen shows, and clearing the devices resets it to 0.
        PushSettings.getInstance().pushCount = 6
        val a = start<ResultActivity2>().get()
        assertEquals("当前存在6个蹭网设备", a.findViewById<TextView>(R.id.tv_text).text.toString())
        a.findViewById<View>(R.id.iv_ljcl).performClick()
        advance(4000)
        val (cls, extras) = next(a)
        assertEquals(FinishActivity::class.java.name, cls)
        assertEquals(7, extras!!.getInt("from_statu"))
        assertEquals(6, extras.getInt("deviceNum"))
        assertEquals(0, PushSettings.getInstance().pushCount)
    }

    @Test
    fun batteryRepairShowsStatus4AfterFiveSeconds() {
        val a = start<BatteryCleanActivity>().get()
        // Nothing is opened at 4800 ms, and the result appears by 5000 ms.
        advance(4800)
        assertNull(next(a).first)
        advance(200)
        assertEquals(4, next(a).second!!.getInt("from_statu"))
    }

    @Test
    fun batteryCountdownStopsInTheBackgroundAndRunsAgainInTheForeground() {
        val c = start<BatteryCleanActivity>()
        advance(2000)
        // Paused at 2000 ms, ten more seconds would pass the 5000 ms deadline if the countdown
        // kept running, so nothing opening shows that it stops in the background. The 5000 ms
        // after resume reach the deadline whether the countdown continues or restarts.
        c.pause()
        advance(10000)
        assertNull(next(c.get()).first)
        c.resume()
        advance(5000)
        assertEquals(4, next(c.get()).second!!.getInt("from_statu"))
    }

    @Test
    fun trafficScanOpensTheTrafficResult() {
        val a = Robolectric.buildActivity(SpeedUpActivity::class.java).setup().get()
        scanOpens(a, 4000, ResultActivity::class.java)
        advance(100)
        assertEquals("100%", a.findViewById<TextView>(R.id.tv_speedup).text.toString())
    }

    @Test
    fun trafficResultCountsDownLoadsAndShowsStatus1() {
        val a = start<ResultActivity>().get()
        assertTrue(a.findViewById<TextView>(R.id.tv_llxh).text.endsWith("MB（严重超标）"))
        advance(1000)
        // One second in, the button's countdown reads 5 seconds.
        assertEquals("立即优化 (5S)", a.findViewById<TextView>(R.id.tv_commit).text.toString())
        // By about 6100 ms the countdown has ended and the loading view is up, but the result
        // opens only after about 3100 ms more.
        advance(5100)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_loading).visibility)
        assertNull(next(a).first)
        advance(3100)
        assertEquals(1, next(a).second!!.getInt("from_statu"))
    }

    @Test
    fun signalBoostMarksEachStepThenOpensItsResult() {
        val a = start<SignalBoostActivity>().get()
        assertEquals("信号增强", a.findViewById<TextView>(R.id.tv_title).text.toString())
        // Steps are marked complete in order, so at 1700 ms the first is done and the fourth is
        // not, and by 4100 ms the next screen opens.
        advance(1700)
        assertTrue(a.items[0].isComplete)
        assertFalse(a.items[3].isComplete)
        advance(2400)
        assertEquals(SignalBoostActivity2::class.java.name, next(a).first)
    }

    @Test
    fun signalResultTapLoadsAndShowsStatus6() {
        val a = start<SignalBoostActivity2>().get()
        assertEquals("网络信号不稳定", a.findViewById<TextView>(R.id.tv_text).text.toString())
        a.findViewById<View>(R.id.tv_commit).performClick()
        advance(6100)
        assertEquals(6, next(a).second!!.getInt("from_statu"))
        // The second read is null, so the tap started exactly one screen.
        assertNull(next(a).first)
    }

    @Test
    fun coolingCountsTheTemperatureThenStoresTheTimeAndShowsStatus9() {
        // A last cooling time of 0 lies far in the past, so the full cooling sequence runs.
        Settings.put("start_cooling_time", 0L)
        val a = start<CoolingActivity>().get()
        advance(2500)
        assertTrue(a.findViewById<TextView>(R.id.tv_phone_cool_temperature).text.endsWith(" C°"))
        assertEquals("正在冷却下来…", a.findViewById<TextView>(R.id.tv_phone_cool_state).text.toString())
        assertNull(next(a).first)
        advance(4000)
        assertEquals(9, next(a).second!!.getInt("from_statu"))
        // Finishing writes the current time as the last cooling time.
        assertTrue(System.currentTimeMillis() - Settings.getLong("start_cooling_time") < 60_000)
        assertNull(next(a).first)
    }

    @Test
    fun coolingLeftAndResumedOpensItsResultOnceAndOnlyInTheForeground() {
        Settings.put("start_cooling_time", 0L)
        val c = start<CoolingActivity>()
        advance(1000)
        c.pause()
        advance(8000)
        assertNull(next(c.get()).first)
        c.resume()
        advance(3000)
        // A pause and resume in quick succession must not schedule a second result; exactly one
        // intent is recorded and then none.
        c.pause().resume()
        advance(8000)
        assertEquals(9, next(c.get()).second!!.getInt("from_statu"))
        assertNull(next(c.get()).first)
    }

    @Test
    fun coolingWithin30MinutesGoesStraightToTheResult() {
        // A last cooling 29 minutes ago falls inside the 30-minute window, so create() alone opens
        // the result with status 9 before the screen is ever resumed.
        Settings.put("start_cooling_time", System.currentTimeMillis() - 29 * 60_000L)
        val soon = Robolectric.buildActivity(CoolingActivity::class.java).create().get()
        assertEquals(9, next(soon).second!!.getInt("from_statu"))
    }

    @Test
    fun homeScreenHostsTheWifiTabAlone() {
        val a = start<MainActivity>().get()
        val tab = a.supportFragmentManager.findFragmentById(R.id.llHomeRoot)
        assertTrue(tab is app.timer.ui.settings.WifiHomeFragment)
        // The tab's view is a direct child of llHomeRoot, not nested further down.
        assertTrue(tab!!.requireView().parent === a.findViewById<View>(R.id.llHomeRoot))
    }
}
