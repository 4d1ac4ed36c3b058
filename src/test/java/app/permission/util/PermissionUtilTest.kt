package app.permission.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.request.core.DialogResult
import app.request.core.PermissionRequester
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.util.functions.ItemConfig

@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theGateRunsItsBlockAtOnceInBothForms() {
        var runs = 0
        PermissionUtil.loadInter(activity) { runs++ }
        activity.loadInter { runs++ }
        assertEquals(2, runs)
    }

    private fun request(grant: Int): List<Boolean> {
        val results = mutableListOf<Boolean>()
        PermissionRequester(activity).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .setCallback(object : ItemConfig<DialogResult> {
                override fun accept(result: DialogResult) { results.add(result.confirmed) }
            })
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(grant))
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    @Test
    fun theRequesterReportsTheAnswerOnce() {
        assertEquals(listOf(true), request(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(false), request(PackageManager.PERMISSION_DENIED))
    }
}
