package app.speedtest.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalvetix.ui.NetSpeedHistoryActivity
import com.dalvetix.ui.awaitMain
import com.dalvetix.ui.nextStarted
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeedTestFragmentTest {

    @Test
    fun startMeasuresAndStoresThenHistoryIconOpensTheList() {
        StandIns.startAll()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SpeedTestFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(R.id.tv_start).performClick()
        assertEquals("测速中...", fragment.startText)

        val record = awaitMain { SpeedHistoryStore.loadHistory().firstOrNull() }!!
        assertTrue(record.downSpeed, record.downSpeed.toFloat() > 0)
        assertEquals(record.downSpeed, fragment.requireView().findViewById<TextView>(R.id.tv_speed).text.toString())
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast())
        assertEquals("开始测速", fragment.startText)

        fragment.requireView().findViewById<View>(R.id.iv_history).performClick()
        assertEquals(NetSpeedHistoryActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
