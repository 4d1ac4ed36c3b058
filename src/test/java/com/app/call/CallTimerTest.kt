/*
 * Tests the countdown that ends in an incoming-call screen. It covers the setup page on the fourth
 * home tab, the service that waits and then starts the call screen, the caller input dialog, and
 * the delay and style pickers that return results. enter types into the latest CallerInputDialog
 * and taps confirm. row lays the list out so view holders exist before a row is clicked. The page
 * stores its choices in TimerPrefs, and the service started afterwards reads them back.
 */
package com.app.call

import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.timer.countdown.store.TimerState
import app.timer.store.TimerAdapter
import app.timer.store.TimerPrefs
import app.timer.store.core.CallerInputDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallTimerTest {
    /**
     * A getter, so each use fetches the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun enter(text: String) = (ShadowDialog.getLatestDialog() as CallerInputDialog).run {
        findViewById<EditText>(R.id.et_name).setText(text)
        findViewById<View>(R.id.tv_sure).performClick()
    }

    private fun row(rv: RecyclerView, i: Int): View {
        // Without measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun setUpAndSaveStartsTheCountdownService() {
        val home = Robolectric.buildActivity(com.app.launcher.MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_four).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val v = home.supportFragmentManager.fragments.filterIsInstance<TimeSelectFragment>().single().requireView()
        v.findViewById<View>(R.id.rl_select_people).performClick()
        // The name is typed with a space, and the later assert expects it shown and stored without
        // the space.
        enter("张 三")
        v.findViewById<View>(R.id.rl_select_number).performClick()
        enter("13800138000")
        // Row 1 of the time list is the choice that the later assert reads back as 10 seconds.
        row(v.findViewById(R.id.rcv_time_item), 1).performClick()
        v.findViewById<View>(R.id.cb_ring).performClick()
        v.findViewById<View>(R.id.cb_shock).performClick()
        v.findViewById<View>(R.id.tv_ml_click).performClick()

        assertEquals("张三", v.findViewById<TextView>(R.id.rl_select_people).text.toString())
        val started = app.nextStartedService
        assertEquals(TimerService::class.java.name, started.component!!.className)
        assertEquals(10, TimerPrefs.getSeconds())
        // The saved state carries the name, the number, the ring and vibrate flags (both ticked
        // here) and the style, 1.
        assertEquals(TimerState.Countdown("张三", "13800138000", true, true, 1), TimerPrefs.getState())

        // the host's media player accepts the asset; the call screen rings and vibrates until hung up
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(3000, 0) }
        // The service is built from the intent the page started, so it runs with what the page
        // saved.
        Robolectric.buildService(TimerService::class.java, started).create().startCommand(0, 1)
        // Ten seconds of looper time covers the saved 10-second countdown, so the call screen is
        // started within this window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val controller = Robolectric.buildActivity(IncomingCallActivity::class.java, app.nextStartedActivity).setup()
        val call = controller.get()
        val vibrator = shadowOf(call.getSystemService(Vibrator::class.java))
        val player = call.mediaPlayer!!
        assertTrue(player.isPlaying)
        // The ring asset the screen opens must have the same length as the file under
        // src/main/assets.
        assertEquals(File("src/main/assets/ring.aac").length(), call.assets.openFd("ring.aac").length)
        assertTrue(vibrator.isVibrating)
        call.findViewById<View>(R.id.ll_call_refuse).performClick()
        // Tearing the screen down must leave the player in END and stop the vibration.
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun serviceRingsWithTheSavedCallerWhenTimeIsUp() {
        // With 5 seconds saved, no activity may start by 4 s, and one must start by 5 s.
        TimerPrefs.setSeconds(5)
        TimerPrefs.setState(TimerState.Countdown("妈妈", "13800138000", false, false, 3))
        val service = Robolectric.buildService(TimerService::class.java).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(app.nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val intent = app.nextStartedActivity
        // Once it fires, the countdown is marked ended and the service stops itself.
        assertTrue(TimerPrefs.isEnded())
        assertTrue(shadowOf(service).isStoppedBySelf)

        val call = Robolectric.buildActivity(IncomingCallActivity::class.java, intent).setup().get()
        assertEquals("妈妈", call.findViewById<TextView>(R.id.tv_people).text.toString())
        assertEquals("13800138000", call.findViewById<TextView>(R.id.tv_number).text.toString())
        assertEquals(R.mipmap.activity_call_3, shadowOf(call.findViewById<ImageView>(R.id.iv_style).drawable).createdFromResId)
        // Ring and vibrate were saved as false, so no player exists and nothing vibrates.
        assertNull(call.mediaPlayer)
        assertFalse(shadowOf(call.getSystemService(Vibrator::class.java)).isVibrating)
        call.findViewById<View>(R.id.ll_call_accept).performClick()
        assertTrue(call.isFinishing)
    }

    @Test
    fun callerDialogRefusesBlankInput() {
        val activity = host()
        var got: String? = null
        // The second argument picks the field: 0 asks for the caller and 1 for the number, as the
        // two toasts show.
        CallerInputDialog(activity, 0).apply { setOnSubmitListener { got = it }; show() }
        enter(" ")
        assertEquals("请输入来电人!", ShadowToast.getTextOfLatestToast())
        // Blank input keeps the dialog open and does not call the listener; got stays null until
        // valid input arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        CallerInputDialog(activity, 1).apply { setOnSubmitListener { got = it }; show() }
        enter("")
        assertEquals("请输入来电号码!", ShadowToast.getTextOfLatestToast())
        assertNull(got)
        enter("10086")
        assertEquals("10086", got)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun delayScreenReturnsTheTappedDelay() {
        // The current delay of 20 is passed in, and it must mark item 2 as selected.
        val intent = Intent(RuntimeEnvironment.getApplication(), TimeSelectActivity::class.java).putExtra("time", 20)
        val activity = Robolectric.buildActivity(TimeSelectActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rcv_time_item)
        assertTrue((rv.adapter as TimerAdapter).data[2].selected)
        // Tapping row 3 returns 30 as selectTime with result code 102.
        row(rv, 3).performClick()
        assertEquals(102, shadowOf(activity).resultCode)
        assertEquals(30, shadowOf(activity).resultIntent.getIntExtra("selectTime", 0))
    }

    @Test
    fun stylePickerSavesTheShownStyleWithoutATap() {
        // Saving with no tap returns the style that was passed in, 2, with code 103.
        val intent = Intent(RuntimeEnvironment.getApplication(), StylePickerActivity::class.java).putExtra("style", 2)
        val activity = Robolectric.buildActivity(StylePickerActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(103, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("selectStyle", 0))
    }
}
