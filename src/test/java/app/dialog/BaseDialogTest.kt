/*
 * Exercises three dialogs on a bare Activity: PermissionDialog and its confirm callback,
 * PermissionTipDialog sending the user to this app's details settings, and LottieDialog ending on
 * an RxJava clock the test controls. Each check also confirms that the dialog closes after its
 * action.
 */
package app.dialog

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.dialog.permission.PermissionDialog
import com.airbnb.lottie.LottieAnimationView
import com.lf.wifi.stllzs.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Restores the real schedulers after the Lottie test swaps the computation scheduler.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun showsItsLayoutAndConfirmRunsCallback() {
        var confirmed = 0
        val dialog = PermissionDialog(activity, 3)
        dialog.setCallback(object : PermissionDialog.DialogCallback {
            override fun onConfirm() { confirmed++ }
        })
        dialog.show()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains("定位权限"))
        dialog.findViewById<TextView>(R.id.tv_sure).performClick()
        assertEquals(1, confirmed)
        // One click both confirms and dismisses.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionTipOpensTheAppSettings() {
        val dialog = PermissionTipDialog(activity, 3)
        dialog.show()
        assertEquals("无法使用定位权限", dialog.findViewById<TextView>(R.id.permission_tip_wm_title).text.toString())
        // Clicking bt_cancle must start the details-settings action for this package and close the
        // tip.
        dialog.findViewById<TextView>(R.id.bt_cancle).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The data URI is "package:" plus the package name, the form the details-settings action
        // takes.
        assertEquals("package:" + activity.packageName, intent.data.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun lottieDialogCountsAndEndsAfterFourSeconds() {
        val clock = TestScheduler()
        // Schedulers.computation() now returns clock, so timed work moves only when advanceTimeBy
        // is called.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        var ended = 0
        val dialog = LottieDialog(activity, 2)
        dialog.setOnConfirmListener(object : LottieDialog.OnConfirmListener {
            override fun onConfirm() { ended++ }
        })
        dialog.show()
        assertEquals(android.view.View.VISIBLE, dialog.findViewById<LottieAnimationView>(R.id.lottie_wfbb).visibility)
        assertEquals("WiFi优化中…", dialog.findViewById<TextView>(R.id.tv_tip).text.toString())
        // After three seconds, with queued main-thread work run, the dialog must not have ended
        // yet.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ended)
        // The fourth second completes the count; idleFor then runs main-thread work delayed by up
        // to four seconds, after which the listener has fired once and the dialog is closed.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertEquals(1, ended)
        assertFalse(dialog.isShowing)
    }
}
