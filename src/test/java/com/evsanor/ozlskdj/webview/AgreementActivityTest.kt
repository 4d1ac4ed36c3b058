/*
 * Tests AgreementActivity and WebViewActivity by reading the URL each WebView last loaded through
 * Robolectric's WebView shadow. AgreementActivity gets a key in the "url" extra and a "type". With
 * type 0 it loads the key's URL from the fetched list; with type 1 it loads a URL already saved
 * under the key, and falls back to fetching when none is saved. StandIns.startAll() runs before
 * every test.
 */
package com.evsanor.ozlskdj.webview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.callback.settings.AgreementUrls
import com.lf.wifi.stllzs.R
import com.lf.wifi.stllzs.stubs.AppApi
import com.lf.wifi.stllzs.stubs.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {
    @Before fun setUp() = StandIns.startAll()

    private fun loaded(key: String, type: Int): String? {
        val intent = Intent(RuntimeEnvironment.getApplication(), AgreementActivity::class.java)
            .putExtra("url", key).putExtra("type", type)
        val web = shadowOf(Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
            .findViewById<WebView>(R.id.webView))
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 real seconds, idling the main looper on each pass so that a result
        // posted back from the background thread gets delivered.
        while (web.lastLoadedUrl == null && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        return web.lastLoadedUrl
    }

    @Test fun fetchesTheUrlsAndLoadsThePageOfItsType() {
        assertEquals(AppApi.base + "agreement/7.html", loaded("sdk_list_agreement", 0))
        // One fetch also stores the URLs of keys that were not asked for.
        assertEquals(AppApi.base + "agreement/8.html", AgreementUrls.getUrl("detailed_list_agreement"))
        assertEquals("https://error/", loaded("unknown", 0))
    }

    @Test fun fromTheFirstRunDialogASavedUrlLoadsWithoutFetching() {
        AgreementUrls.saveUrl("user_agreement", "http://127.0.0.1:1/saved.html")
        // A saved URL is loaded as given, with no request needed.
        assertEquals("http://127.0.0.1:1/saved.html", loaded("user_agreement", 1))
        // With no URL saved for the key, type 1 still ends up loading the fetched page.
        assertEquals(AppApi.base + "agreement/1.html", loaded("privacy_agreement", 1))
    }

    @Test fun webViewActivityLoadsTheUrlItIsGivenAndThePageCanCloseIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", AppApi.base + "agreement/2.html").putExtra("title", "备案")
        val a = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(a.findViewById<WebView>(R.id.webView))
        assertEquals(AppApi.base + "agreement/2.html", web.lastLoadedUrl)
        (web.getJavascriptInterface("android") as WebViewActivity).goMain()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }
}
