/*
 * Adds SpeedTestFragment to a bare FragmentActivity and checks a full run: the start label while
 * running and after, a saved history record that matches the shown speed, the finish toast, and
 * the history screen. A second test sets the result LiveData by hand to check where the progress
 * ring starts after a restart.
 */
package app.speedtest.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.net.speed.PingResult
import com.dalvetix.ui.NetSpeedHistoryActivity
import com.dalvetix.ui.awaitMain
import com.dalvetix.ui.nextStarted
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.StandIns
import com.zenrerel.CircularProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeedTestFragmentTest {

    private fun shown() = SpeedTestFragment().also {
        StandIns.startAll()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun startMeasuresAndStoresThenHistoryIconOpensTheList() {
        val fragment = shown()
        fragment.requireView().findViewById<View>(R.id.tv_start).performClick()
        // While a run is going, the start label reads 测速中...
        assertEquals("测速中...", fragment.startText)

        // Waits until the first history record exists, which marks the end of the run.
        val record = awaitMain { SpeedHistoryStore.loadHistory().firstOrNull() }!!
        assertTrue(record.downSpeed, record.downSpeed.toFloat() > 0)
        // The shown speed text must equal the saved downSpeed string exactly.
        assertEquals(record.downSpeed, fragment.requireView().findViewById<TextView>(R.id.tv_speed).text.toString())
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast())
        // The label returns to 开始测速 once the run ends.
        assertEquals("开始测速", fragment.startText)

        fragment.requireView().findViewById<View>(R.id.iv_history).performClick()
        assertEquals(NetSpeedHistoryActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun startedAgainTheRingSweepsUpFromZeroOnTheFirstSpeed() {
        val fragment = shown()
        val start = fragment.requireView().findViewById<View>(R.id.tv_start)
        // cancelTest halts the engine, so only the value set below drives the ring.
        repeat(3) { start.performClick() } // start, stop, start again
        fragment.speedTest!!.cancelTest()
        // the engine's first speed, 2 MB/s, handled once: the ring sweeps from 0 to 5 degrees
        fragment.speedTest!!.observeResults().value = PingResult().apply { latency = 5; avg = 2048 }
        val ring = fragment.requireView().findViewById<CircularProgressView>(R.id.cp_slim).animator!!
        // Read right after the value is set, before any frame, the ring animator still sits at its
        // start.
        assertEquals(0f, ring.animatedValue)
        // progressTo is the target the ring animates toward.
        assertEquals(5f, fragment.progressTo)
    }
}
