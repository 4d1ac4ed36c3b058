/*
 * Hosts CalendarFragment in a bare FragmentActivity under Robolectric. It checks the two date
 * labels, that the calendar and write buttons start the right screens, and that a sixth diary on
 * the same day is refused.
 */
package app.calendar

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.feature.diary.main.bean.DiaryBean
import app.feature.diary.main.db.DiaryDao
import com.evsanor.ozlskdj.diary.CalendarActivity
import com.evsanor.ozlskdj.diary.DiaryWriteActivity
import com.evsanor.ozlskdj.diary.util.DateUtils
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {
    /**
     * Read once per test instance; t[0], t[1] and t[2] are shown before 年, 月 and 日, and both tests
     * expect the date not to change mid-run.
     */
    private val t = DateUtils.today()

    private fun open(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist when open returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CalendarFragment()).commitNow()
        return host
    }

    @Test
    fun showsTodayOpensTheCalendarAndWritesTodaysDiary() {
        val host = open()
        assertEquals("${t[1]}/${t[2]}日", host.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals("${t[0]}年${t[1]}月${t[2]}日", host.findViewById<TextView>(R.id.tv_nyr).text.toString())
        host.findViewById<android.view.View>(R.id.iv_cal).performClick()
        // nextStartedActivity removes the intent it returns, so the next check sees only the write
        // screen.
        assertEquals(CalendarActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        host.findViewById<TextView>(R.id.tv_write_rj).performClick()
        assertEquals(DiaryWriteActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusesASixthDiaryToday() {
        // Five saves dated today, ids 1 to 5, fill the daily cap before the screen opens.
        repeat(5) { DiaryDao.save(DiaryBean(id = it + 1, date = t, title = "t", content = "c")) }
        val host = open()
        host.findViewById<TextView>(R.id.tv_write_rj).performClick()
        assertEquals("同一天内，最多可写5篇日记", ShadowToast.getTextOfLatestToast())
        // Null shows that the refused click started no screen.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
