/*
 * Shows a modal privacy-consent dialog whose text links open the privacy policy and the user
 * agreement, and whose two buttons report the user's choice to an AgreementListener. The companion
 * show builds the dialog, attaches the listener and owning activity, then shows it. onCreate sets
 * up the window and calls setupAgreementText to build the linked text and wire the buttons. The
 * back key never closes the dialog but finishes the owning activity. Both links record a click
 * flag in Settings and open an in-app page through WebLauncher.
 */
package app.privacy.agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.callback.settings.Settings
import app.privacy.web.WebLauncher
import com.airbnb.lottie.LottieAnimationView
import com.lf.wifi.stllzs.R
import com.text.span.SpanBuilder

class AgreementDialog(context: Context) : Dialog(context) {
    private var listener: AgreementListener? = null

    interface AgreementListener {
        fun onAgree()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_agreement)
        setCanceledOnTouchOutside(false)
        // The transparent window background lets only the layout's own drawing show, and full
        // width with wrap-content height sizes it to the screen width.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setupAgreementText()
    }

    // The back key closes the owning activity; the dialog itself stays.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val activity = ownerActivity
            activity?.finish()
        }
        // Back is reported as handled and super is not called, so the dialog's default back
        // handling does not run.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    fun setListener(listener: AgreementListener?) {
        this.listener = listener
    }

    /**
     * This needs the content view already set, so it runs from onCreate after setContentView.
     */
    fun setupAgreementText() {
        // A transparent highlight hides the tap highlight on the clickable link text.
        findViewById<TextView>(R.id.tv_agreement).highlightColor = Color.TRANSPARENT
        val spanBuilder = SpanBuilder.of(
            findViewById<TextView>(R.id.tv_agreement)
        )
        spanBuilder.append("   尊敬的用户，感谢您使用" + context.getString(R.string.app_name) + "，在使用前请您务必审阅")
        spanBuilder.append("《隐私政策》")
        spanBuilder.setColor(Color.parseColor("#298EE7"))
        spanBuilder.setClickableSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementLinks.openPrivacyAgreement(context)
            }

            // Each link draws in the link color and underlined.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#298EE7")
                ds.isUnderlineText = true
            }
        })
        spanBuilder.append("和")
        spanBuilder.append("《用户服务协议》")
        spanBuilder.setColor(Color.parseColor("#298EE7"))
        spanBuilder.setClickableSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementLinks.openUserAgreement(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#298EE7")
                ds.isUnderlineText = true
            }
        })
        spanBuilder.append("内的所有条款，我们会在协议允许的范围内合理安全地使用您的信息。")
        spanBuilder.build()

        // Cancel only notifies the listener and leaves the dialog open, while agree also dismisses
        // it. Both handlers assert a non-null listener, so setListener must be called with one
        // before either is tapped.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            listener!!.onCancel()
        }
        findViewById<LottieAnimationView>(R.id.tv_agree).setOnClickListener {
            listener!!.onAgree()
            dismiss()
        }
    }

    object AgreementLinks {
        fun openUserAgreement(context: Context) {
            // The flag is stored before the page opens, so it is set even if the page then fails.
            Settings.put("agreementDialogIsClick", true)
            WebLauncher.openTypedWebPage(context, "user_agreement", "用户协议",1)
        }

        fun openPrivacyAgreement(context: Context) {
            Settings.put("agreementDialogIsClick", true)
            WebLauncher.openTypedWebPage(context, "privacy_agreement", "隐私协议",1)
        }
    }

    companion object {
        /**
         * A null activity shows nothing. Setting ownerActivity lets onKeyDown finish that activity
         * on back.
         */
        fun show(activity: Activity?, listener: AgreementListener?) {
            val dialog = activity?.let { AgreementDialog(it) }
            if (dialog != null) {
                dialog.setListener(listener)
                dialog.ownerActivity = activity!!
                dialog.show()
            }
        }
    }
}
