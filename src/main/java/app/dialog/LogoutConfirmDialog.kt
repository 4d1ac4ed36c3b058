/*
 * Builds a logout confirmation dialog whose title, confirm-button label and red-highlighted body
 * text depend on layoutType: 1 picks one wording set, and any other value picks the other.
 * initViews fills these views, passes the host Activity and the fl_g_a container to loadAd, and
 * wires both buttons. Confirm calls the registered OnConfirmListener and then dismisses, while
 * cancel only dismisses. The listener is read at click time, so it only has to be set before the
 * user taps confirm.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import app.permission.util.loadAd
import app.permission.util.click
import com.lf.wifi.stllzs.R

class LogoutConfirmDialog(mContext: Context, private val layoutType: Int) :
    BaseDialog(mContext) {
    override fun getLayoutId(): Int = R.layout.dialog_logout_confirm
    /**
     * Kept so initViews can cast it to Activity for loadAd; a context that is not an Activity
     * throws ClassCastException there.
     */
    private val context = mContext
    override fun getEnterAnimator(): AnimatorSet? = null
    override fun getDimAmount(): Float = 0.8f
    override fun getExitAnimator(): AnimatorSet? = null

    override fun initViews() {
        if (layoutType == 1) {
            val btnOK = findViewById<TextView>(R.id.tv_sure)
            btnOK.text = "确定"
            findViewById<TextView>(R.id.tv_title).text = "确认注销"

            // Html.fromHtml turns the font tag into a red span over part of the sentence.
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                "我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，" +
                        "一旦删除将不可恢复，请确认是否注销"
            )
        } else {
            val btnOK = findViewById<TextView>(R.id.tv_sure)
            btnOK.text = "注销"
            findViewById<TextView>(R.id.tv_title).text = "注销提示"

            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                "注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>" +
                        "操作之前请确认与账号相关的服务均可进行妥善处理"
            )
        }


        loadAd(context as Activity, findViewById<FrameLayout>(R.id.fl_g_a))
        findViewById<TextView>(R.id.tv_sure).click {
            // With no listener registered this call does nothing, and confirm just closes the
            // dialog.
            onClickListener?.onClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).click {
            dismiss()
        }
    }

    interface OnConfirmListener {
        fun onClick()
    }

    /**
     * It can only be set from outside through setOnClickListen or its alias setOnClickListener,
     * which forwards to it.
     */
    var onClickListener: OnConfirmListener? = null
        private set

    fun setOnClickListen(onClickListen: OnConfirmListener) {
        onClickListener = onClickListen
    }

    fun setOnClickListener(onClickListen: OnConfirmListener) = setOnClickListen(onClickListen)


}
