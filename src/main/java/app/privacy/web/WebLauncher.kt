/*
 * Opens in-app web screens by starting an activity with "url" and "title" extras. openWebPage
 * targets WebViewActivity. openTypedWebPage targets AgreementActivity, adds a "type" extra that
 * defaults to 0, and requires a non-null context.
 */
package app.privacy.web

import android.content.Context
import android.content.Intent
import com.evsanor.ozlskdj.webview.AgreementActivity
import com.evsanor.ozlskdj.webview.WebViewActivity

object WebLauncher {
    fun openWebPage(
        context: Context,
        url: String?,
        title: String?
    ) {
        val webViewIntent = Intent(context, WebViewActivity::class.java)
        webViewIntent.putExtra("url", url)
        webViewIntent.putExtra("title", title)
        context.startActivity(webViewIntent)
    }

    fun openTypedWebPage(
        context: Context?,
        url: String?,
        title: String?,
        type: Int = 0
    ) {
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        intent.setClass(context!!, AgreementActivity::class.java)
        context.startActivity(intent)
    }
}
