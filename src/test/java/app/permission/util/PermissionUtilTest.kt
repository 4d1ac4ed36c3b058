/*
 * Drives the permission helpers on a FragmentActivity. It checks the interstitial gate in both its
 * function and extension forms, then a location request that goes through PermissionDialog, the
 * system request and the result.
 */
package app.permission.util

import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.PermissionTipDialog
import app.dialog.permission.PermissionDialog
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theGateRunsItsBlockAtOnceInBothForms() {
        var runs = 0
        // Both forms run their block right away, so the count is 2 as soon as the calls return.
        showInterstitialAd(activity) { runs++ }
        activity.loadInter { runs++ }
        assertEquals(2, runs)
    }

    /** Asks for location through the explaining dialog and answers with [grant]; returns how often the block ran. */
    private fun askLocation(grant: Int): Int {
        var runs = 0
        // The block only counts runs; a granted request must run it once and a denied one never.
        activity.checkPermission(getLocationPermissions(), 3) { runs++ }
        (ShadowDialog.getLatestDialog() as PermissionDialog).findViewById<TextView>(R.id.tv_sure).performClick()
        // Idling runs any main-thread work the confirm click queued, before the request is read
        // back.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        // Answers every requested permission with the same value, under the request code the
        // helper chose.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { grant })
        shadowOf(Looper.getMainLooper()).idle()
        return runs
    }

    @Test
    fun aGrantedRequestRunsTheBlockOnceADeniedOneShowsTheSettingsTip() {
        assertEquals(1, askLocation(PackageManager.PERMISSION_GRANTED))
        // The same activity is reused: a denial runs nothing and leaves PermissionTipDialog as the
        // latest dialog.
        assertEquals(0, askLocation(PackageManager.PERMISSION_DENIED))
        assertTrue(ShadowDialog.getLatestDialog() is PermissionTipDialog)
    }
}
