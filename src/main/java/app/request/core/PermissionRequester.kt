/*
 * Runs a runtime permission request through a fragment with no UI and reports one DialogResult.
 * setPermissions must come before setCallback, because setCallback copies the current array into a
 * new RequestFragment and adds it by tag. The fragment requests the permissions in onCreate. Its
 * result handler removes the fragment and then calls the callback.
 */
package app.request.core

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.util.functions.ResultCallback

/**
 * 运行时权限申请：设置回调即发起申请，结果回调一次
 */
class PermissionRequester(private val activity: FragmentActivity) {
    private var permissions: Array<out String> = emptyArray()

    fun setPermissions(vararg permissions: String): PermissionRequester {
        this.permissions = permissions
        return this
    }

    fun setCallback(callback: ResultCallback<DialogResult>) {
        val fragment = RequestFragment()
        fragment.permissions = permissions
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var permissions: Array<out String> = emptyArray()
        var callback: ResultCallback<DialogResult>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty grant array, as when the request is interrupted, counts as not confirmed.
            // Otherwise every entry must be granted.
            val confirmed = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            callback?.accept(DialogResult(confirmed))
            // Clearing the callback stops any later result from reaching it.
            callback = null
        }
    }

    companion object {
        private const val TAG = "permission_requester"
        private const val REQUEST_CODE = 0x3a
    }
}
