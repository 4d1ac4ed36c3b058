/*
 * Base activity that fixes the creation order for every subclass: theme, layout from getLayoutId,
 * portrait lock, registration in ActivityStack, status bar styling, then initViews followed by
 * initData. On destroy it hands itself to ActivityStack.finishActivity.
 */
package com.app.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.lf.wifi.stllzs.R
import app.callback.settings.ActivityStack

/**
 *
 * BaseActivity
 */
abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window the superclass
        // sets up.
        setTheme(R.style.Theme_IncomingCallDemo)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        try {
            // Any exception from the orientation request is swallowed so that creation carries on.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        ActivityStack.instance.push(this)
        initImmersionBar()
        initialize(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.instance.finishActivity(this)
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.colorPrimaryDark)
            .init()
    }

    /**
     * Subclasses may override this to run work before the views are built, as MvvmActivity does.
     */
    open fun initialize(savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
        initData()
    }


    abstract fun getLayoutId(): Int
    abstract fun initData()
    abstract fun initViews(savedInstanceState: Bundle?)

}
