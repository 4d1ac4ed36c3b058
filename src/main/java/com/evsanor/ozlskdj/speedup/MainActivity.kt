package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.timer.ui.settings.WifiHomeFragment as SettingsFragment
import app.callback.settings.Settings as SpUtils
import com.gyf.immersionbar.ImmersionBar
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R

class MainActivity : BaseActivity() {

    var fragment: SettingsFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews(savedInstanceState: Bundle?) {
        SpUtils.put("isFirst", true)
        SpUtils.put("isFirst1", true)

        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        if (fragment == null) {
            fragment = SettingsFragment()
        }

        val transaction: FragmentTransaction = supportFragmentManager
            .beginTransaction()
        transaction.add(R.id.llHomeRoot, fragment!!)
        transaction.commit()
    }

    override fun initData() {
    }
}
