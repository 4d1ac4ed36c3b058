/*
 * Checks FinishActivity, the result screen whose content is chosen by the integer extra
 * "from_statu". The tests cover its texts, whether the tile row rl_function is shown, where the
 * tiles and bottom buttons lead, and the speed it writes to Settings. Every test builds the screen
 * through open, which puts the status and any extras into a fresh intent, so each check runs on
 * its own activity.
 */
package com.evsanor.ozlskdj.finish

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.callback.settings.Settings
import com.dalvetix.ui.SpeedTestActivity
import com.evsanor.ozlskdj.speedup.BatteryCleanActivity
import com.evsanor.ozlskdj.speedup.MainActivity
import com.evsanor.ozlskdj.speedup.SpeedupActivity
import com.evsanor.ozlskdj.speedup.SplashActivity
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FinishActivityTest {
    private fun open(status: Int, vararg extras: Pair<String, Any>): FinishActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FinishActivity::class.java).putExtra("from_statu", status)
        // An extra must be either an Int or a String; any other type fails the String cast with a
        // ClassCastException.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return Robolectric.buildActivity(FinishActivity::class.java, intent).setup().get()
    }

    private fun FinishActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun eachStatusShowsItsTitleAndResult() {
        // Each list gives the expected texts in the order of ids below, so a shorter list checks
        // only the first views, and "" means that view's text must be empty.
        val expected = mapOf(
            1 to listOf("流量监控", "优化完成"),
            2 to listOf("清理垃圾", "清理完成"),
            4 to listOf("电池修复", "修复已完成", "定期修复可延长电池寿命", "WiFi保镖", "防蹭网保护"),
            5 to listOf("微信专清完成", ""),
            6 to listOf("信号增强", "信号增强成功", "刷视频、打游戏更流畅"),
            7 to listOf("防蹭网检测", "处理成功", "已成功清理3台蹭网设备", "电池修复", "网络测速"),
            8 to listOf("WiFi保镖", "优化成功", "已开启WiFi保镖模式", "防蹭网保护", "电池修复"),
            9 to listOf("手机降温", "降温完成", "CPU已冷却至正常状态"),
            42 to listOf("电池修复完成", ""))
        val ids = listOf(R.id.tv_common_title, R.id.tv_finish_content, R.id.tv_finish_tip, R.id.tv_one, R.id.tv_two)
        for ((status, texts) in expected) {
            // deviceNum 3 is what status 7 shows as its cleared device count, and rubbishSize is
            // passed to every status.
            val a = open(status, "deviceNum" to 3, "rubbishSize" to 3)
            texts.forEachIndexed { i, t -> assertEquals("status $status", t, a.text(ids[i])) }
            val tiles = a.findViewById<View>(R.id.rl_function).visibility == View.VISIBLE
            // The tile row is visible only for statuses 4, 7 and 8.
            assertEquals("status $status", status in listOf(4, 7, 8), tiles)
        }
        // The percentage in status 1's tip is not fixed, so it is checked by pattern.
        assertTrue(open(1).text(R.id.tv_finish_tip).matches(Regex("成功降低流量消耗\\d+%")))
        val cleared = open(2, "rubbishSize" to 3)
        // A rubbishSize of 3 is shown as "30MB", ten times the extra, and its row is made visible.
        assertEquals("30MB", cleared.text(R.id.tv_finish_clear_size))
        assertEquals(View.VISIBLE, cleared.findViewById<View>(R.id.ll_finish_clear_size).visibility)
    }

    @Test
    fun speedResultShowsAndStoresTheSpeedForTheHome() {
        val a = open(3, "number" to "12.5")
        assertEquals("网络测速", a.text(R.id.tv_common_title))
        // The speed arrives as a String in "number", is shown unchanged inside the text and is
        // saved under "netSpeed".
        assertEquals("当前网速12.5Mdps", a.text(R.id.tv_finish_content))
        assertEquals("12.5", Settings.getString("netSpeed"))
    }

    @Test
    fun tilesOpenTheFeaturesTheyName() {
        val routes = mapOf(
            4 to listOf(SplashActivity::class.java, SpeedupActivity::class.java),
            7 to listOf(BatteryCleanActivity::class.java, SpeedTestActivity::class.java),
            8 to listOf(SpeedupActivity::class.java, BatteryCleanActivity::class.java))
        for ((status, targets) in routes) {
            // A new activity is built for each tile because a tap finishes the screen.
            listOf(R.id.iv_one, R.id.iv_two).forEachIndexed { i, id ->
                val a = open(status)
                a.findViewById<View>(id).performClick()
                // targets[i] is the screen the i-th tile must start, compared by class name.
                assertEquals("status $status", targets[i].name, shadowOf(a).nextStartedActivity.component!!.className)
                assertTrue(a.isFinishing)
            }
        }
    }

    @Test
    fun bottomButtonsCloseOrGoHomeByStatus() {
        val guard = open(8)
        // For status 8, im_fun_two goes to the home MainActivity and closes the result.
        guard.findViewById<View>(R.id.im_fun_two).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guard).nextStartedActivity.component!!.className)
        assertTrue(guard.isFinishing)
        for (status in listOf(6, 7, 8)) {
            val a = open(status)
            // im_fnun_one closes the screen for statuses 6, 7 and 8.
            a.findViewById<View>(R.id.im_fnun_one).performClick()
            assertTrue(a.isFinishing)
        }
        val traffic = open(1)
        traffic.findViewById<View>(R.id.im_fnun_one).performClick()
        traffic.findViewById<View>(R.id.im_fun_two).performClick()
        // For status 1, neither bottom button finishes the screen or starts anything.
        assertFalse(traffic.isFinishing)
        assertNull(shadowOf(traffic).nextStartedActivity)
    }
}
