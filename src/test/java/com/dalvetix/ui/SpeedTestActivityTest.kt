/*
 * Covers the speed-test screens: the start button with and without a network, the variant that
 * counts down and starts by itself, the history list and the detail page. The measurement does
 * real I/O outside the main looper. awaitMain therefore alternates looper time with real sleeps,
 * and nextStarted is the usual probe. Both measuring tests end on a result screen whose intent
 * assertSpeedResult checks.
 */
package com.dalvetix.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.speedtest.ui.SpeedHistoryStore
import app.speedtest.ui.SpeedRecord
import com.evsanor.ozlskdj.finish.FinishActivity
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper on Robolectric's clock while the engine's real loopback I/O goes on, until [probe] answers. */
internal fun <T> awaitMain(probe: () -> T?): T? {
    // 300 rounds of 100 ms of looper time plus a 100 ms sleep give up after roughly a minute of
    // wall time. The function then returns null, and the caller's !! fails.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()?.let { return it }
        Thread.sleep(100)
    }
    return null
}

/**
 * Each call takes the intent off the queue of started activities, so a probe that gets null simply
 * polls again.
 */
internal fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {

    @Before
    fun pointAtStandIns() = StandIns.startAll()

    private fun assertSpeedResult(started: Intent?): String {
        assertEquals(FinishActivity::class.java.name, started!!.component!!.className)
        // The result screen must receive from_statu 3 and a number that parses as a float above
        // zero; the number is also the failure message.
        assertEquals(3, started.getIntExtra("from_statu", 0))
        val number = started.getStringExtra("number")!!
        assertTrue(number, number.toFloat() > 0)
        return number
    }

    @Test
    fun startWithoutNetworkOnlyToasts() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network, the start tap only shows a toast and leaves the start button
        // visible.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_start).performClick()
        assertEquals("当前无网络，请连接网络", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_start).visibility)
    }

    @Test
    fun runMeasuresTheStandInStoresAndOpensTheResult() {
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_start).performClick()
        val number = assertSpeedResult(awaitMain { nextStarted() })
        assertEquals(number, activity.findViewById<TextView>(R.id.tv_speed).text.toString())
        // The measured value must be the only history entry's downSpeed, and the activity must
        // have finished.
        assertEquals(number, SpeedHistoryStore.loadHistory().single().downSpeed)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun countdownVariantStartsByItselfAndOpensTheResultWithTheMaximum() {
        val activity = Robolectric.buildActivity(SpeedTestActivity2::class.java).setup().get()
        // Two seconds in, the button shows 3 s remaining and loading is hidden. After four more
        // seconds the loading view is visible, because the test started on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("立即测速 (3S)", activity.findViewById<TextView>(R.id.tv_commit).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_loading).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_loading).visibility)
        assertSpeedResult(awaitMain { nextStarted() })
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun historyListsNewestTwentyAndDeletesAllAfterConfirm() {
        // Adds 21 records numbered 0 to 20. The list must keep 20 of them, with the newest, "20",
        // first.
        repeat(21) { i -> SpeedHistoryStore.addRecord(SpeedRecord().apply { downSpeed = "$i" }) }
        val activity = Robolectric.buildActivity(NetSpeedHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals("20", list.getChildAt(0).findViewById<TextView>(R.id.tv_network_type).text.toString())
        list.getChildAt(0).performClick()
        // Tapping a row passes its SpeedRecord as the netspeetbean extra.
        assertEquals("20", (nextStarted()!!.getSerializableExtra("netspeetbean") as SpeedRecord).downSpeed)
        activity.findViewById<View>(R.id.iv_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Deletion waits for the dialog's confirm button. After it, the list and the store are
        // empty and the delete icon is hidden.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_open).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(SpeedHistoryStore.loadHistory().isEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_delete).visibility)
    }

    @Test
    fun detailShowsTheRecordItIsGiven() {
        val record = SpeedRecord().apply { downSpeed = "38.5"; upSpeed = "7"; signal = "12"; deviceName = "Pixel" }
        val intent = Intent(RuntimeEnvironment.getApplication(), NetSpeedDetailActivity::class.java).putExtra("netspeetbean", record)
        val activity = Robolectric.buildActivity(NetSpeedDetailActivity::class.java, intent).setup().get()
        // tv_up_speed is expected to show downSpeed, and tv_down_speed upSpeed.
        assertEquals("38.5", activity.findViewById<TextView>(R.id.tv_up_speed).text.toString())
        assertEquals("7", activity.findViewById<TextView>(R.id.tv_down_speed).text.toString())
        assertEquals("12", activity.findViewById<TextView>(R.id.tv_nds).text.toString())
        assertEquals("Pixel", activity.findViewById<TextView>(R.id.tv_device_model).text.toString())
    }
}
