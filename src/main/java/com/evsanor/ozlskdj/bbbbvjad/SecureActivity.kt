/*
 * Settings and about screen: initViews wires each row to its click action, loads a native ad,
 * shows the version and syncs the push switch, and observeData turns update-check results into an
 * update dialog or an up-to-date toast. The logout flow runs from showLogoutDialog through the
 * confirm listener, which posts exitRunnable on delayedHandler; three seconds later it clears the
 * agreement flag and finishes every stacked activity.
 */
package com.evsanor.ozlskdj.bbbbvjad

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.lf.wifi.stllzs.R
import com.dramenia.UpdateChecker
import com.pet.result.AppUpdateInfo
import com.pet.result.UpdateInfo
import com.app.activity.MvvmActivity
import app.feel.dialog.ExitConfirmDialog
import app.dialog.LogoutConfirmDialog
import app.dialog.UpdateDialog
import app.callback.settings.ActivityStack
import app.callback.settings.Settings
import app.callback.settings.ClickBinder
import com.main.ui.setting.BeianAction
import com.main.ui.setting.FeedbackAction
import com.main.ui.setting.PrivacyAction
import com.main.ui.setting.UserAgreementAction
import com.main.ui.setting.VersionAction
import app.callback.settings.ToastUtils
import app.callback.settings.AppVersionUtils
import app.callback.settings.ThemeManager
import app.callback.settings.ChannelUtil
import app.agreement.store.AgreementStore
import app.agreement.store.PushSettings
import app.permission.util.loadNative
import app.permission.util.showInterstitialAd
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.Observer

class SecureActivity : MvvmActivity<UpdateChecker>() {

    /**
     * Rebuilt on every update result that reports a newer version, so the previous instance is
     * simply replaced.
     */
    private var updateDialog: UpdateDialog? = null // 新版本更新弹窗

    internal var logoutNoticeDialog: LogoutConfirmDialog? = null

    /**
     * Created lazily on the first showLogoutDialog call and reused afterwards.
     */
    private var logoutConfirmDialog: LogoutConfirmDialog? = null // 应用注销退出弹窗

    internal var revokeDialog: ExitConfirmDialog? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Only exitRunnable is posted here, and exitRunnable empties this queue first.
     */
    internal var delayedHandler = Handler(Looper.getMainLooper()) // 用于处理延迟任务



    /**
     * Clears pending delayed tasks, clears the accepted agreement, then finishes every activity in
     * the stack.
     */
    internal val exitRunnable = Runnable {
        // Removing all callbacks also drops duplicate exitRunnable posts left by repeated confirm
        // taps, so the exit sequence runs only once.
        delayedHandler.removeCallbacksAndMessages(null)
        AgreementStore.setAgreed(false)
        ActivityStack.getInstance().finishAll()
    }
    /**
     * Drops anything still queued on handler once the screen is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * 显示注销确认弹窗
     */
    fun showLogoutDialog() {

        if (logoutConfirmDialog == null) {
            logoutConfirmDialog = LogoutConfirmDialog(this,1)
        }
        // The listener is set again on every call, replacing the one attached before.
        logoutConfirmDialog!!.setOnClickListener(object : LogoutConfirmDialog.OnConfirmListener {
            override fun onClick() {
                Toast.makeText(this@SecureActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // Each confirm tap posts another exitRunnable 3000 ms later on the main looper;
                // the first one to run removes the rest.
                delayedHandler.postDelayed(exitRunnable, 3000)
            }
        })
        logoutConfirmDialog!!.show()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Both flags are set to true each time this screen is built.
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_pro_top))
        val flGA = findViewById<FrameLayout>(R.id.fl_g_a)
        loadNative(flGA)
        val textView = findViewById<TextView>(R.id.tv_version)
        textView.setText("V " + AppVersionUtils.getVersionName())

        ClickBinder.bind(findViewById(R.id.rl_about), AboutUsCallback(this))
        ClickBinder.bind(findViewById(R.id.rl_ys), PrivacyAction(this))
        ClickBinder.bind(findViewById(R.id.rl_user), UserAgreementAction(this))
        ClickBinder.bind(findViewById(R.id.rl_fb), FeedbackAction(this))
        ClickBinder.bind(findViewById(R.id.rl_update), VersionAction(this))
        ClickBinder.bind(findViewById(R.id.rl_sdk), SdkListCallback(this))
        ClickBinder.bind(findViewById(R.id.rl_detailed), DetailedListCallback(this))
        ClickBinder.bind(findViewById(R.id.rl_delete), RevokeCallback(this))
        // The channel match is a case-sensitive substring test. The rl_delete row is still bound
        // above before it is hidden.
        var channel : String = ChannelUtil.getChannelName(this)
        if(channel.contains("vivo")){
            findViewById<RelativeLayout>(R.id.rl_delete).visibility = View.GONE
        }
        ClickBinder.bind(findViewById(R.id.rl_delete_user), LogoutClickCallback(this))

        val cbSwitch : CheckBox = findViewById<CheckBox>(R.id.cb_switch)
        val instance: PushSettings = PushSettings.getInstance()
        // The initial state is set before the listener is attached, so restoring the saved value
        // does not trigger an ad or a save.
        cbSwitch.isChecked = instance.isPushEnabled()

        // Each toggle goes through showInterstitialAd, and the new state travels inside
        // SaveCheckedAction for that action to apply.
        findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener { check, isChecked ->
            showInterstitialAd(this, SaveCheckedAction(isChecked))
        }
        // Assigning the flags replaces any existing paint flags, leaving only the underline.
        findViewById<AppCompatTextView>(R.id.tv_ba).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ClickBinder.bind(findViewById(R.id.tv_ba), BeianAction(this))
    }
    override fun initData() {
        bindEvents()
    }

    fun bindEvents() {
        findViewById<ImageView>(R.id.iv_pro_back).setOnClickListener { finish() }
    }

    override fun observeData() {
        // If viewModel is null, nothing is observed and update results never reach this screen.
        viewModel?.updateLiveData?.observe(this, Observer<UpdateInfo> { updateInfo ->
            val appUpdateInfo = Gson().fromJson(
                updateInfo.getConfigValue(),
                AppUpdateInfo::class.java
            )
            // With status 1, a null parse or a null versionId shows nothing at all; any other
            // status shows the up-to-date toast.
            if (updateInfo.status == 1) {
                if (appUpdateInfo != null) {
                    if (appUpdateInfo.versionId != null) {

                        // The installed versionName is compared with the server's versionId. Only
                        // a reported newer version opens the dialog, carrying the body text,
                        // download URL and mustUpdate flag.
                        if (AppVersionUtils.hasNewVersion(AppVersionUtils.getVersionName(),
                                appUpdateInfo.versionId
                            )) {
                            //有新版本
                            this@SecureActivity.updateDialog = UpdateDialog(
                                this@SecureActivity,
                                appUpdateInfo.versionId,
                                appUpdateInfo.versionBody,
                                appUpdateInfo.downloadUrl,
                                appUpdateInfo.mustUpdate
                            )
                            this@SecureActivity.updateDialog!!.show()
                        } else {
                            ToastUtils.showShort("您已是最新版本")
                        }
                    }
                }
            } else {
                ToastUtils.showShort("您已是最新版本")
            }
        })
    }
    override fun createViewModel(): UpdateChecker {
        // Resolved through Koin with no qualifier and no parameters.
        return getViewModel(UpdateChecker::class, null, null)
    }

    // 页面布局资源 id
    override fun getLayoutId(): Int {
        return 2131427419
    }
}
