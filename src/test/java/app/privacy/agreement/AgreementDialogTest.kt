/*
 * Shows AgreementDialog over AboutActivity and checks its two links, the flag they set in
 * Settings, and that cancel and agree reach the listener, with agree closing the dialog.
 */
package app.privacy.agreement

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.callback.settings.Settings
import com.evsanor.ozlskdj.bbbbvjad.AboutActivity
import com.evsanor.ozlskdj.webview.AgreementActivity
import com.lf.wifi.stllzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AgreementDialogTest {
    @Test fun linksOpenTheAgreementsAndAgreeConfirms() {
        val a = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        var answer = ""
        AgreementDialog.show(a, object : AgreementDialog.AgreementListener {
            override fun onAgree() { answer = "confirm" }
            override fun onCancel() { answer = "cancel" }
        })
        val d = ShadowDialog.getLatestDialog()
        val tv = d.findViewById<TextView>(R.id.tv_agreement)
        // Reads the ClickableSpans straight from the Spanned text, so no tap coordinates are
        // needed.
        val spans = (tv.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, spans.size)
        // The test expects the privacy link first and the user agreement second; each opens
        // AgreementActivity with that key as url and type 1.
        for ((span, key) in spans.zip(listOf("privacy_agreement", "user_agreement"))) {
            span.onClick(tv)
            val i = shadowOf(a).nextStartedActivity
            assertEquals(AgreementActivity::class.java.name, i.component!!.className)
            assertEquals(key, i.getStringExtra("url"))
            assertEquals(1, i.getIntExtra("type", 0))
        }
        // A tapped link must have set agreementDialogIsClick.
        assertTrue(Settings.getBoolean("agreementDialogIsClick"))
        // Cancel is clicked first and must report "cancel"; agree afterwards overwrites the
        // answer.
        d.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertEquals("cancel", answer)
        d.findViewById<android.view.View>(R.id.tv_agree).performClick()
        // Idling runs any main-thread work queued by the agree click before the answer is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("confirm", answer)
        assertFalse(d.isShowing)
    }
}
