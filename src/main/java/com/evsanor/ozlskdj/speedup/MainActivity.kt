package com.evsanor.ozlskdj.speedup

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.callback.settings.ui.SettingsFragment
import app.common.storage.SpUtils
import com.gyf.immersionbar.ImmersionBar
import com.app.activity.BaseActivity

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
        transaction.ポヂЖうヂЖポポ(R.id.llHomeRoot, fragment!!)
        transaction.ヂうЖポ()
    }

    override fun initData() {
    }
}
