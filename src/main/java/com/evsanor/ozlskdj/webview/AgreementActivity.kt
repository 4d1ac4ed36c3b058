/*
 * Shows one of four agreement pages in a WebView, chosen by a key passed in the launching intent's
 * "url" extra. onCreate sets the layout, locks portrait, styles the bars and hands off to
 * initFromIntent, which reads the extras and then runs initViews. initViews configures the WebView
 * first, then either loads a saved URL from AgreementUrls or calls fetchAgreementList.
 * fetchAgreementList refreshes those saved URLs from the server and then loads the page through
 * loadAgreementPage. The page title reported by the WebView becomes the text of the title bar.
 */
package com.evsanor.ozlskdj.webview

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callback.settings.ActivityStack
import app.callback.settings.AgreementUrls
import app.callback.settings.ThemeManager
import app.net.HostedApiClient
import com.gyf.immersionbar.ImmersionBar
import com.lf.wifi.stllzs.R
import com.pet.result.ProtocolItem
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgreementActivity : AppCompatActivity() {

    /**
     * Holds a key naming which saved URL to show, not a URL itself. Only "user_agreement",
     * "privacy_agreement", "sdk_list_agreement" and "detailed_list_agreement" match a branch.
     */
    @JvmField
    var agreementKind: String? = null
    /**
     * A value of 0 always refreshes the URLs from the server before loading. Any other value loads
     * the saved URL and fetches only when that URL is null or empty.
     */
    @JvmField
    var agreementType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Failures while locking orientation are swallowed so that setup still continues.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            // 忽略异常
        }
        
        ActivityStack.getInstance().push(this)

        initImmersionBar()
        initFromIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy(). Any exception, such as a missing view, is
        // swallowed so that teardown cannot crash the activity.
        try {
            // 移除所有子View
            findViewById<WebView>(R.id.webView).removeAllViews()
            findViewById<WebView>(R.id.webView).destroy()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Back closes the activity, and the event is still passed to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers acts on the JavaScript timers of every WebView in the process, not only
        // this one.
        findViewById<WebView>(R.id.webView).resumeTimers()
        findViewById<WebView>(R.id.webView).onResume()
    }

    fun getLayoutId(): Int {
        return R.layout.lf
    }

    fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    internal fun loadAgreementPage() {
        when (agreementKind) {
            "user_agreement" -> {
                MobclickAgent.onEvent(this, "yhxy")
                if (!AgreementUrls.getUrl("user_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("user_agreement"))
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                }
            }
            "privacy_agreement" -> {
                MobclickAgent.onEvent(this, "ysxy")
                if (!AgreementUrls.getUrl("privacy_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("privacy_agreement"))
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                }
            }
            "sdk_list_agreement" -> {
                if (!AgreementUrls.getUrl("sdk_list_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("sdk_list_agreement"))
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                }
            }
            "detailed_list_agreement" -> {
                if (!AgreementUrls.getUrl("detailed_list_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("detailed_list_agreement"))
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                }
            }
            else -> {
                findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
            }
        }
    }

    fun bindBackButton() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    /**
     * A missing "url" extra becomes "", which matches no key. A missing "type" becomes 0, which
     * selects the fetch path.
     */
    fun readArguments(extras: Bundle) {
        agreementKind = extras.getString("url", "")
        extras.getString("title", "")
        agreementType = extras.getInt("type", 0)
    }

    /**
     * Server protocol types map to saved keys: 1 to privacy, 2 to user, 7 to sdk list and 8 to
     * detailed list. Other types are ignored. If two items share a type, the later item's URL is
     * saved last. For example, items (type 2, URL A) and (type 5, URL B) save only A under
     * "user_agreement", so a user-agreement page then loads A.
     */
    fun fetchAgreementList() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = HostedApiClient(1).apiService.getProtocolConfig()

                val list = response.data
                // A non-200 code or null data leaves the saved URLs unchanged, but the page is
                // still loaded below.
                if (response.code == 200 && list != null) {
                    // Null entries in the list are skipped by the null-safe lets.
                    list.forEach { item: ProtocolItem? ->
                        item?.let {
                            if (it.protocolType != null && it.protocolType == 1) {
                                AgreementUrls.saveUrl("privacy_agreement", it.protocolUrl)
                            }
                        }

                        item?.let {
                            if (it.protocolType != null && it.protocolType == 2) {
                                AgreementUrls.saveUrl("user_agreement", it.protocolUrl)
                            }
                        }

                        item?.let {
                            if (it.protocolType != null && it.protocolType == 7) {
                                AgreementUrls.saveUrl("sdk_list_agreement", it.protocolUrl)
                            }
                        }

                        item?.let {
                            if (it.protocolType != null && it.protocolType == 8) {
                                AgreementUrls.saveUrl("detailed_list_agreement", it.protocolUrl)
                            }
                        }
                    }
                }
                loadAgreementPage()
            } catch (e: Exception) {
                // 请求失败时仍按已保存的地址加载
                loadAgreementPage()
            }
        }
    }

    /**
     * Set on the WebView in setupWebView.
     */
    @JvmField
    val webViewClient: WebViewClient = PlainWebViewClient()

    @JvmField
    val chromeClient: WebChromeClient = object : WebChromeClient() {
        // Each title the page reports replaces the title bar text.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.text = title
        }
    }

    /**
     * Without extras, the fields keep their defaults (a null key and type 0). The screen then
     * fetches and ends on the error page.
     */
    fun initFromIntent() {
        val bundle = intent.extras
        if (null != bundle) {
            readArguments(bundle)
        }
        initViews()
    }

    fun initViews() {
        val topLayout = findViewById<RelativeLayout>(R.id.rl_top)
        ThemeManager.applyTitleBar(this, topLayout)

        // Must run before any load, so that JavaScript, the clients and the cache mode apply to
        // the first page.
        setupWebView()

        if (agreementType == 0) {
            fetchAgreementList()
        } else {
            // Only the four known keys start a load here. Any other key with a nonzero type loads
            // nothing.
            when (agreementKind) {
                "user_agreement" -> {
                    MobclickAgent.onEvent(this, "yhxy")
                    if (!AgreementUrls.getUrl("user_agreement").isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("user_agreement"))
                    } else {
                        fetchAgreementList()
                    }
                }
                "privacy_agreement" -> {
                    MobclickAgent.onEvent(this, "ysxy")
                    if (!AgreementUrls.getUrl("privacy_agreement").isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("privacy_agreement"))
                    } else {
                        fetchAgreementList()
                    }
                }
                "sdk_list_agreement" -> {
                    if (!AgreementUrls.getUrl("sdk_list_agreement").isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("sdk_list_agreement"))
                    } else {
                        fetchAgreementList()
                    }
                }
                "detailed_list_agreement" -> {
                    if (!AgreementUrls.getUrl("detailed_list_agreement").isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl(AgreementUrls.getUrl("detailed_list_agreement"))
                    } else {
                        fetchAgreementList()
                    }
                }
            }
        }

        // The back button is bound after the load has been started, on every path.
        bindBackButton()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        // JavaScript is enabled, and caching is disabled so that each visit fetches the page
        // again. Pages are laid out in a single column with zoom controls and a default font size
        // of 12.
        val webSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).webViewClient = webViewClient
        findViewById<WebView>(R.id.webView).webChromeClient = chromeClient
        // 不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = true
        webSettings.defaultFontSize = 12
    }
}
