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
import app.callback.settings.Settings as AgreementStore
import app.callback.settings.ClickBinder
import com.main.ui.setting.BeianAction as BaClickListener
import com.main.ui.setting.FeedbackAction as FbClickListener
import com.main.ui.setting.PrivacyAction as YsClickListener
import com.main.ui.setting.UserAgreementAction as UserClickListener
import com.main.ui.setting.VersionAction as UpdateClickListener
import com.evsanor.ozlskdj.bbbbvjad.AboutUsCallback as AboutClickListener
import com.evsanor.ozlskdj.bbbbvjad.SdkListCallback as SdkClickListener
import com.evsanor.ozlskdj.bbbbvjad.DetailedListCallback as DetailedClickListener
import com.evsanor.ozlskdj.bbbbvjad.RevokeCallback as DeleteClickListener
import com.evsanor.ozlskdj.bbbbvjad.LogoutClickCallback as DeleteUserClickListener
import com.evsanor.ozlskdj.bbbbvjad.SaveCheckedAction as SaveCheckedState
import app.callback.settings.ToastUtils as FeelDialog
import app.callback.settings.AppVersionUtils
import app.callback.settings.AppVersionUtils as ItemConfig
import app.callback.settings.ThemeManager as StatusBarHelper
import app.callback.settings.ChannelUtil
import app.agreement.store.AgreementStore as AccountState
import app.agreement.store.PushSettings
import app.permission.util.loadNative as loadBanner
import app.permission.util.DialogHelper.visible as runWithPermission
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.Observer as ResultCallback

class SecureActivity : MvvmActivity<UpdateChecker>() {

    private var updateInfo: UpdateDialog? = null // 新版本更新弹窗

    internal var logoutCallback: LogoutConfirmDialog? = null

    private var updateDialog: LogoutConfirmDialog? = null // 应用注销退出弹窗

    internal var checkCallback: ExitConfirmDialog? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the delayed exit. onDestroy clears only handler, so an exit posted here still runs
     * after this screen is destroyed.
     */
    internal var delayedHandler = Handler(Looper.getMainLooper()) // 用于处理延迟任务



    /**
     * Clears pending delayed tasks, clears the accepted agreement, then finishes every activity in
     * the stack.
     */
    internal val exitRunnable = Runnable {
        delayedHandler?.removeCallbacksAndMessages(null)
        AccountState.setAgreed(false)
        ActivityStack.getInstance().finishAll()
    }
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * 显示注销确认弹窗
     */
    fun showLogoutDialog() {

        // The dialog is created once and reused, but the listener is set again on every call,
        // replacing the previous one.
        if (updateDialog == null) {
            updateDialog = LogoutConfirmDialog(this,1)
        }
        updateDialog!!.setOnClickListener(object : LogoutConfirmDialog.OnConfirmListener {
            override fun onClick() {
                Toast.makeText(this@SecureActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // The 3000 ms delay matches the three seconds promised in the toast.
                delayedHandler?.postDelayed(exitRunnable, 3000)
            }
        })
        updateDialog!!.show()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AgreementStore.putBoolean("isFirst", true)
        AgreementStore.putBoolean("isFirst1", true)
       val click = ClickBinder
        StatusBarHelper.adjustTopBar(this, findViewById<RelativeLayout>(R.id.rl_pro_top))
        val flGA = findViewById<FrameLayout>(R.id.fl_g_a)
        loadBanner(flGA)
        val textView = findViewById<TextView>(R.id.tv_version)
        textView.setText("V " + AppVersionUtils.getVersionName())

        click.bind(findViewById(R.id.rl_about), AboutClickListener(this))
        click.bind(findViewById(R.id.rl_ys), YsClickListener(this))
        click.bind(findViewById(R.id.rl_user), UserClickListener(this))
        click.bind(findViewById(R.id.rl_fb), FbClickListener(this))
        click.bind(findViewById(R.id.rl_update), UpdateClickListener(this))
        click.bind(findViewById(R.id.rl_sdk), SdkClickListener(this))
        click.bind(findViewById(R.id.rl_detailed), DetailedClickListener(this))
        // This listener is bound before the channel check, so the row keeps its listener even when
        // hidden.
        click.bind(findViewById(R.id.rl_delete), DeleteClickListener(this))
        var channel : String = ChannelUtil.getChannelName(this)
        // Channels whose name contains "vivo" do not show the delete row.
        if(channel.contains("vivo")){
            findViewById<RelativeLayout>(R.id.rl_delete).visibility = View.GONE
        }
        click.bind(findViewById(R.id.rl_delete_user), DeleteUserClickListener(this))

        val cbSwitch : CheckBox = findViewById<CheckBox>(R.id.cb_switch)
        val instance: PushSettings = PushSettings.getInstance()
        // This is set before the listener below is attached, so restoring the saved state does not
        // trigger the permission request.
        cbSwitch.isChecked = instance.isPushEnabled()

        findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener { check, isChecked ->
            runWithPermission(this, SaveCheckedState(isChecked))
        }
        // Assigning replaces all existing paint flags rather than adding underline to them.
        findViewById<AppCompatTextView>(R.id.tv_ba).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        click.bind(findViewById(R.id.tv_ba), BaClickListener(this))
    }
    override fun initData() {
        bindEvents()
    }

    fun bindEvents() {
        findViewById<ImageView>(R.id.iv_pro_back).setOnClickListener { finish() }
    }

    override fun observeData() {
        viewModel?.updateLiveData?.observe(this, ResultCallback<UpdateInfo> { updateInfo ->
            val updateInfo1 = Gson().fromJson(
                updateInfo.getConfigValue(),
                AppUpdateInfo::class.java
            )
            // Any status other than 1 is reported as already up to date. Status 1 with an empty
            // config or no version id shows nothing.
            if (updateInfo.status == 1) {
                if (updateInfo1 != null) {
                    if (updateInfo1.versionId != null) {

                        // A new dialog is created for each update result and replaces the stored
                        // one.
                        if (ItemConfig.hasNewVersion(AppVersionUtils.getVersionName(),
                                updateInfo1.versionId
                            )) {
                            //有新版本
                            this@SecureActivity.updateInfo = UpdateDialog(
                                this@SecureActivity,
                                updateInfo1.versionId,
                                updateInfo1.versionBody,
                                updateInfo1.downloadUrl,
                                updateInfo1.mustUpdate
                            )
                            this@SecureActivity.updateInfo!!.show()
                        } else {
                            FeelDialog.showShort("您已是最新版本")
                        }
                    }
                }
            } else {
                FeelDialog.showShort("您已是最新版本")
            }
        })
    }
    override fun createViewModel(): UpdateChecker {
        return getViewModel(UpdateChecker::class, null, null)
    }

    // 页面布局资源 id
    override fun getLayoutId(): Int {
        return 2131427419
    }
}
