/*
 * Tests DiaryWriteActivity on its own, without going through the list. Each writer is started by
 * DiaryWriteActivity.launch from a fresh CalendarActivity host and then built from the intent that
 * host recorded. The tests cover the refusal of an empty title or content, the ids given to new
 * entries after an edit, and the question asked before leaving with typed text.
 */
package com.evsanor.ozlskdj.diary

import android.view.KeyEvent
import app.feature.diary.main.bean.DiaryBean
import app.feature.diary.main.db.DiaryDao
import app.feel.dialog.ExitConfirmDialog
import com.evsanor.ozlskdj.diary.DiaryTestKit.click
import com.evsanor.ozlskdj.diary.DiaryTestKit.today
import com.evsanor.ozlskdj.diary.DiaryTestKit.type
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiaryWriteActivityTest {
    private fun open(bean: DiaryBean): DiaryWriteActivity {
        val host = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        // launch only records an intent on the host, and DiaryTestKit.writer turns it into a
        // running activity.
        DiaryWriteActivity.launch(host, bean)
        return DiaryTestKit.writer(host)
    }

    private fun write(title: String) {
        // A bean with only a date and no id is saved as a new entry.
        val w = open(DiaryBean(date = today()))
        type(w, title, "c")
        click(w, R.id.iv_save)
    }

    @Test
    fun emptyTitleOrContentIsRefused() {
        val w = open(DiaryBean(date = today()))
        // The title is checked before the content; each refusal shows its toast, keeps the screen
        // open and stores nothing.
        type(w, "", "c")
        click(w, R.id.iv_save)
        assertEquals("请编辑日记标题", ShadowToast.getTextOfLatestToast())
        type(w, "t", "")
        click(w, R.id.iv_save)
        assertEquals("请编辑日记内容", ShadowToast.getTextOfLatestToast())
        assertFalse(w.isFinishing)
        assertTrue(DiaryDao.getAll().isEmpty())
    }

    @Test
    fun editingAnEntryDoesNotHandItsIdToTheNextNewOne() {
        // Two new entries take ids 1 and 2.
        write("a"); write("b")
        val edit = open(DiaryDao.getAll().first { it.id == 1 })
        click(edit, R.id.tv_edit)
        type(edit, "a2", "c")
        click(edit, R.id.iv_save)
        // The entry written after the edit of id 1 must take id 3, so the three ids stay distinct
        // and in order.
        write("c")
        assertEquals(listOf(1 to "a2", 2 to "b", 3 to "c"), DiaryDao.getAll().map { it.id to it.title })
    }

    @Test
    fun leavingWithUnsavedTextAsksFirst() {
        val w = open(DiaryBean(date = today()))
        type(w, "t", "c")
        // The back key with typed text opens ExitConfirmDialog instead of finishing, and tv_out in
        // that dialog then closes the screen.
        w.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(w.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExitConfirmDialog && dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.tv_out).performClick()
        assertTrue(w.isFinishing)

        val empty = open(DiaryBean(date = today()))
        // With nothing typed, the back button finishes the screen at once and shows no dialog.
        click(empty, R.id.iv_back)
        assertTrue(empty.isFinishing)
    }
}
