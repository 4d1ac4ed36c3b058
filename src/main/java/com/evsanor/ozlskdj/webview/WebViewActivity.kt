/*
 * Hosts a single WebView page. initData reads the url extra and calls setupPage, which styles the
 * title bar, configures the WebView, loads the url if it is non-empty and binds the back icon. The
 * chrome client copies each page title into tv_title. Page script can call goMain through the
 * object registered as "android" to return RESULT_OK. The back key and the back icon both close
 * the screen, and onDestroy tears down the WebView.
 */
package com.evsanor.ozlskdj.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.settings.Settings
import app.callback.settings.ThemeManager
import com.app.activity.BaseActivity
import com.lf.wifi.stllzs.R

/**
 * WebView container activity with basic configuration and simple action bar.
 */
class WebViewActivity : BaseActivity() {
    // URL to load into the WebView, read from the launch extras
    var url: String? = null
    // URL reloaded on every resume when set
    var pendingUrl: String? = null
    /**
     * Updates the toolbar text whenever the loaded document reports its title.
     */
    val chromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            findViewById<TextView>(R.id.tv_title).text = title
        }
    }
    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
        }

        // Cancelling stops any page whose certificate check fails instead of continuing the load.
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Callable from page script as android.goMain() because of the registration in setupWebView;
     * it sets RESULT_OK with an empty intent before finishing.
     */
    @JavascriptInterface
    fun goMain() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Errors during WebView teardown are swallowed so that destruction cannot crash here.
        try {
            findViewById<WebView>(R.id.webView).removeAllViews()
            findViewById<WebView>(R.id.webView).destroy()
        } catch (ignored: Exception) {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes the activity instead of stepping through WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.webView).resumeTimers()
        findViewById<WebView>(R.id.webView).onResume()
        // A non-empty pendingUrl is loaded again on every resume, on top of the url loaded in
        // setupPage.
        if (!TextUtils.isEmpty(pendingUrl)) {
            findViewById<WebView>(R.id.webView).loadUrl(pendingUrl!!)
        }
    }

    @SuppressLint("JavascriptInterface")
    fun setupWebView() {
        val settings = findViewById<WebView>(R.id.webView).settings
        settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).webViewClient = webViewClient
        findViewById<WebView>(R.id.webView).webChromeClient = chromeClient
        // Exposes this activity to page JavaScript under the name android.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(this, "android")
        // No caching, together with clearing the cache, form data, history and every cookie below,
        // starts each visit without stored state.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.setDisplayZoomControls(true)
        settings.defaultFontSize = 12
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).clearFormData()
        findViewById<WebView>(R.id.webView).clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun getLayoutId(): Int {
        return R.layout.a_webview
    }

    fun readExtras(extras: Bundle) {
        // A missing url becomes an empty string, which setupPage treats as nothing to load.
        url = extras.getString("url", "")
        extras.getString("title", "")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
    }

    fun setupPage() {
        Settings.put("isFirst", true)
        Settings.put("isFirst1", true)
        ThemeManager.applyTitleBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        setupWebView()
        // setupWebView has already run at this point, so the clients, settings and script bridge
        // are in place before the first load.
        if (!TextUtils.isEmpty(url)) {
            findViewById<WebView>(R.id.webView).loadUrl(url!!)
        }
        bindListeners()
    }

    override fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            readExtras(bundle)
        }
        setupPage()
    }

    fun bindListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v: View? -> finish() }
    }
}
