package com.evsanor.ozlskdj.webview

import android.webkit.WebViewClient

/**
 * WebViewClient with the default behaviour.
 */
class PlainWebViewClient : WebViewClient()
