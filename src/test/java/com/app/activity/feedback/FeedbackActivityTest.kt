/*
 * Covers the feedback screen: input checks that answer with toasts, a good submission that is sent
 * and then closes the screen, and the customer-service dialog that copies a number. submit fills
 * the content and phone fields, taps commit, runs the main looper and returns the latest toast.
 * StandIns.startAll runs before each test. The submission test reads the request body recorded in
 * AppApi.feedbacks.
 */
package com.app.activity.feedback

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.AppApi
import com.lf.wifi.stllzs.stubs.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Before fun setUp() = StandIns.startAll()

    private fun open() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun submit(a: FeedbackActivity, content: String, phone: String): String? {
        a.findViewById<EditText>(R.id.et_idea).setText(content)
        a.findViewById<EditText>(R.id.et_phone).setText(phone)
        a.findViewById<View>(R.id.tv_commit).performClick()
        idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test fun eachMistakeGetsItsToast() {
        val a = open()
        // A 10-digit number is rejected by the phone check even though the content is filled in.
        assertEquals("请输入正确的手机号码", submit(a, "网页打不开", "1380013800"))
        // Whitespace-only content counts as empty. Eleven spaces in the phone field give the same
        // empty toast, not the phone-format toast.
        assertEquals("反馈内容或者联系人不能为空", submit(a, "   ", "13800138000"))
        assertEquals("反馈内容或者联系人不能为空", submit(a, "网页打不开", " ".repeat(11)))
        assertFalse(a.isFinishing)
    }

    @Test fun goodSubmissionReachesTheServerAndClosesWithItsAnswer() {
        val a = open()
        a.findViewById<View>(R.id.rb_ts).performClick()
        // Records how many bodies already exist, so the new one is read at index sent whatever
        // earlier tests sent.
        val sent = AppApi.feedbacks.size
        submit(a, " 测速结果不准 ", "13800138000")
        val end = System.currentTimeMillis() + 10_000
        // The answer arrives asynchronously, so the loop sleeps in real time and idles the looper
        // until the screen finishes or 10 s pass.
        while (!a.isFinishing && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(a.isFinishing)
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        val body = AppApi.feedbacks[sent]
        // The content is sent trimmed of its surrounding spaces.
        assertEquals("测速结果不准", body["content"].asString)
        assertEquals("13800138000", body["contactInformation"].asString)
        // The rb_ts choice is sent as feedbackType 2.
        assertEquals(2, body["feedbackType"].asInt)
        assertEquals("stllzs", body["appSource"].asString)
    }

    @Test fun customerServiceDialogCopiesTheNumber() {
        val a = open()
        a.findViewById<View>(R.id.tv_lxkf).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(R.id.dialog_btn_copy).performClick()
        val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", cm.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        d.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(d.isShowing)
    }
}
