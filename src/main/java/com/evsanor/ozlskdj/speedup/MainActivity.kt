/*
 * Hosts a WifiHomeFragment in this screen's layout, first setting two Settings flags and a light
 * status-bar font through ImmersionBar.
 */
package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.timer.ui.settings.WifiHomeFragment
import app.callback.settings.Settings
import com.gyf.immersionbar.ImmersionBar
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R

class MainActivity : BaseActivity() {

    var fragment: WifiHomeFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Both flags are set to true each time initViews runs.
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)

        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        if (fragment == null) {
            fragment = WifiHomeFragment()
        }

        val transaction: FragmentTransaction = supportFragmentManager
            .beginTransaction()
        // The layout returned by getLayoutId must contain a view with id llHomeRoot, because the
        // fragment is added into that container.
        transaction.add(R.id.llHomeRoot, fragment!!)
        transaction.commit()
    }

    override fun initData() {
    }
}
