/*
 * Exercises the diary calendar screen under Robolectric by seeding DiaryDao through
 * DiaryTestKit.store, building CalendarActivity and clicking views by id. The checks cover both
 * the stored entries and the rows of the rcv_diary list. A writer screen is reached in two steps:
 * a click makes the calendar record an intent, then DiaryTestKit.writer builds DiaryWriteActivity
 * from that intent, so each writer(...) call must come after the click that asks for it. List rows
 * are read through DiaryTestKit.row, which lays the RecyclerView out first so its view holders
 * exist.
 */
package com.evsanor.ozlskdj.diary

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.feature.diary.main.db.DiaryDao
import com.evsanor.ozlskdj.diary.DiaryTestKit.click
import com.evsanor.ozlskdj.diary.DiaryTestKit.pick
import com.evsanor.ozlskdj.diary.DiaryTestKit.row
import com.evsanor.ozlskdj.diary.DiaryTestKit.store
import com.evsanor.ozlskdj.diary.DiaryTestKit.today
import com.evsanor.ozlskdj.diary.DiaryTestKit.type
import com.evsanor.ozlskdj.diary.DiaryTestKit.writer
import com.lf.wifi.stllzs.R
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    /**
     * setup() drives create, start and resume, so the layout and the first load of the list are
     * done before a test touches any view.
     */
    private fun open() = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
    private fun list(cal: CalendarActivity) = cal.findViewById<RecyclerView>(R.id.rcv_diary)

    @Test
    fun writtenEntryIsListedOpensReadOnlyIsEditedAndDeleted() {
        val cal = open()
        click(cal, R.id.iv_add)
        val w = writer(cal)
        // Grid position 2 is the image later asserted as feel_test_g_pic_2, and weather position 1
        // is the one shown as the row's weather text.
        click(w, R.id.ll_img); pick(R.id.rcv_image, 2)
        click(w, R.id.ll_select_weather); pick(R.id.rcv_weather, 1)
        // The mood dialog's grid is also found by rcv_weather, so the same id is used here;
        // position 0 is the mood asserted on the row below.
        click(w, R.id.ll_select_feel); pick(R.id.rcv_weather, 0)
        type(w, "周末", "去公园散步")
        click(w, R.id.iv_save)
        // A save with both texts filled closes the writer, and single() proves that exactly one
        // entry was stored.
        assertTrue(w.isFinishing)
        val saved = DiaryDao.getAll().single()
        assertEquals(R.drawable.feel_test_g_pic_2, saved.image!!.imageRes)

        var r = row(list(cal), 0)
        assertEquals("去公园散步", r.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("多云", r.findViewById<TextView>(R.id.tvweater).text.toString())
        assertEquals("开心", r.findViewById<TextView>(R.id.tvmood).text.toString())

        // Tapping a stored row opens the writer read-only: the title field is disabled and the
        // save button is gone until tv_edit is pressed.
        r.performClick()
        val read = writer(cal)
        assertFalse(read.findViewById<EditText>(R.id.et_title).isEnabled)
        assertEquals(View.GONE, read.findViewById<View>(R.id.iv_save).visibility)
        assertEquals("周末", read.findViewById<EditText>(R.id.et_title).text.toString())
        click(read, R.id.tv_edit)
        type(read, "周日", "去公园散步")
        click(read, R.id.iv_save)
        // single() shows that the edit overwrote the same entry instead of adding a second one.
        assertEquals("周日", DiaryDao.getAll().single().title)

        // The list is fetched and laid out again, so the row reflects the edited entry.
        row(list(cal), 0).performClick()
        val del = writer(cal)
        click(del, R.id.iv_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv__delete_diary_delete).performClick()
        assertTrue(del.isFinishing)
        assertTrue(DiaryDao.getAll().isEmpty())
        // The calendar's own entries list is empty too, so it reloads after the writer deletes the
        // entry.
        assertTrue(cal.entries!!.isEmpty())
    }

    @Test
    fun atMostFiveEntriesADay() {
        // Five entries dated today fill the daily limit, so the add button only shows a toast and
        // starts no activity.
        store(*Array(5) { today() })
        val cal = open()
        click(cal, R.id.iv_add)
        assertEquals("同一天内，最多可写5篇日记", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(cal).nextStartedActivity)
    }

    @Test
    fun fiveEntriesOfADayAreAllLaidOutAndTheLastOpensAfterScrolling() {
        store(*Array(5) { today() })
        val cal = open()
        // Idling the main looper runs the layout passes that were posted, so positions and heights
        // are real before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rv = list(cal)
        val scroll = rv.parent.parent as NestedScrollView
        // The fifth holder exists before any scrolling, so all five rows are laid out inside the
        // NestedScrollView and not only the visible ones.
        val last = rv.findViewHolderForAdapterPosition(4)!!.itemView
        // The viewport ends above the list's bottom, so the last row starts off-screen and the
        // scroll below has to move it.
        assertTrue(scroll.height < rv.bottom)
        scroll.scrollTo(0, rv.bottom)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scroll.scrollY > 0)
        last.performClick()
        // store titles entries "t$i", so the entry at index 4 is "t4".
        assertEquals("t4", writer(cal).findViewById<EditText>(R.id.et_title).text.toString())
    }

    @Test
    fun choosingADayListsThatDayAndPagingMovesTheMonth() {
        val t = today()
        // The second date is in the same month on another day: day 2 when today is day 1,
        // otherwise day 1.
        val other = intArrayOf(t[0], t[1], if (t[2] == 1) 2 else 1)
        store(t, other)
        val cal = open()
        // On opening, the list shows only today's entry, the first stored, whose content is "c0".
        assertEquals("c0", row(list(cal), 0).findViewById<TextView>(R.id.tvContent).text.toString())
        val cells = cal.findViewById<View>(R.id.calendarView).touchables
        // The first touchable calendar cell whose text equals the other day's number is clicked.
        cells.first { (it as TextView).text.toString() == other[2].toString() }.performClick()
        // After that day is chosen, the list holds just its one entry, "c1".
        assertEquals(1, cal.entries!!.size)
        assertEquals("c1", row(list(cal), 0).findViewById<TextView>(R.id.tvContent).text.toString())

        click(cal, R.id.iv_right)
        // The header reads year then month for the next month and wraps December to January of the
        // following year, for example month 12 becomes month 1 with the year plus one.
        val next = if (t[1] == 12) "${t[0] + 1}年1月" else "${t[0]}年${t[1] + 1}月"
        assertEquals(next, cal.findViewById<TextView>(R.id.tv_solar).text.toString())
    }
}
