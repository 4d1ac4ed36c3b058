/*
 * Shows a splash screen that first makes sure the user has accepted the agreements, then plays an
 * animation and opens the main screen after a delay. Agreement URLs are filled separately from the
 * dialog, either from fixed values for one channel or from a background network request. Once
 * acceptance is stored, later launches skip the dialog and go straight to the timer. The index
 * extra from the launching intent is passed on to the main screen's intent.
 */
package com.evsanor.ozlskdj.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.calmezo.app.MainApplication
import com.lf.wifi.stllzs.R
import com.app.launcher.MainActivity
import com.app.activity.BaseActivity
import app.callback.settings.AgreementUrls
import app.callback.settings.ChannelUtil
import app.net.HostedApiClient
import app.agreement.store.AgreementStore
import app.privacy.agreement.AgreementDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val handler = Handler()
    private var index = 0
    /**
     * Reads the index field only when it runs, so it uses the value set in startSplashTimer rather
     * than the initial 0.
     */
    private val navigateRunnable = Runnable { openMainActivity(index) }
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = 2131427420
    override fun initData() {}

    override fun initViews(savedInstanceState: Bundle?) {
        // Runs before the dialog, so the URLs may already be stored when the user opens a link;
        // the network path is asynchronous, so this is not certain.
        loadAgreements()
        if (AgreementStore.isAgreed()) {
            startSplashTimer()
        } else {
            AgreementDialog.show(this, object : AgreementDialog.AgreementListener {
                override fun onAgree() {
                    // Saved before the SDK init and the timer, so a later launch takes the agreed
                    // branch.
                    AgreementStore.setAgreed(true)
                    (MainApplication.getContext() as MainApplication).initSdk()
                    startSplashTimer()
                }

                override fun onCancel() {
                    // Declining closes the splash without storing anything, so the dialog shows
                    // again on the next launch.
                    finish()
                }
            })
        }
    }

    private fun loadAgreements() {
        // For this channel the four URLs are fixed and no request is made.
        if (ChannelUtil.getChannel(this) == "baidu") {
            AgreementUrls.putUrl("privacy_agreement", "https://h5.protocols.example/protocol-config/wifiapp/940464843b3b4f58b41b5b2f8ec8c80e.html")
            AgreementUrls.putUrl("user_agreement", "https://h5.protocols.example/protocol-config/wifiapp/e480cabd72bb471d8588f6dcf44c3509.html")
            AgreementUrls.putUrl("sdk_list_agreement", "https://h5.protocols.example/protocol-config/wifiapp/422d7ea39afe448898c771c2d5652ef5.html")
            AgreementUrls.putUrl("detailed_list_agreement", "https://h5.protocols.example/protocol-config/wifiapp/30e43258fc7541edb9b37721a28d9364.html")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val res = HostedApiClient(1).apiService.getProtocolConfig()
                val list = res.data
                // Any other code, a null list or an exception leaves AgreementUrls as it was, and
                // protocol types other than 1, 2, 7 and 8 are ignored.
                if (res.code == 200 && list != null) {
                    for (item in list) {
                        if (item != null && item.protocolType == 1) AgreementUrls.putUrl("privacy_agreement", item.protocolUrl)
                        if (item != null && item.protocolType == 2) AgreementUrls.putUrl("user_agreement", item.protocolUrl)
                        if (item != null && item.protocolType == 7) AgreementUrls.putUrl("sdk_list_agreement", item.protocolUrl)
                        if (item != null && item.protocolType == 8) AgreementUrls.putUrl("detailed_list_agreement", item.protocolUrl)
                    }
                }
            } catch (e: Exception) {}
        }
    }

    private fun startSplashTimer() {
        val ll_ani: LottieAnimationView = findViewById<LottieAnimationView>(R.id.ll_ani)
        ll_ani.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.ll_ani).playAnimation()

        // A missing extra gives 0; for example, an index of 2 passed in reaches MainActivity as 2.
        index = intent.getIntExtra("index", 0)
        handler.postDelayed(navigateRunnable, 3000)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so the splash can't be left during the countdown; other keys get the
        // default handling.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // Removing pending callbacks stops navigateRunnable from starting MainActivity after this
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun openMainActivity(index: Int) {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("tag", "splash")
        mainIntent.putExtra("index", index)
        mainIntent.putExtra("fromTag", 1)
        // With CLEAR_TOP, if a MainActivity instance is already in the task, the activities above
        // it are cleared.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(mainIntent)
        finish()
    }
}
