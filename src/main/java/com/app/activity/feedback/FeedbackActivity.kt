/*
 * Collects a feedback category, a free-text message and an 11-character contact number, then hands
 * them to the view model as a FeedbackRequest. initViews sets up the title bar, two watchers on
 * the message field (a limit warning and a live "n/200" counter), a radio group that records
 * feedbackType and recolors the options, and the submit button's checks. observeData waits for
 * feedbackMessage; any message that arrives is shown as a toast and the screen closes.
 * showServiceDialog creates one Dialog the first time, keeps it in the dialog field and reuses it
 * on later clicks.
 */
package com.app.activity.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.app.activity.MvvmActivity
import com.dramenia.FeedbackViewModel
import com.lf.wifi.stllzs.R
import com.pet.result.FeedbackRequest

import androidx.lifecycle.Observer

import app.callback.settings.DeviceUtils
import app.callback.settings.AppVersionUtils
import app.callback.settings.StringUtils
import app.callback.settings.ThemeManager
import app.callback.settings.ToastUtils

import lib.ui.view.TextViewUtils
import com.evsanor.ozlskdj.bbbbvjad.InputTextWatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity:MvvmActivity<FeedbackViewModel>(){
    internal var dialog: Dialog? = null
    /**
     * Starts at 1, the same value as the rb_jy case, so a request sent without touching the radio
     * group carries 1. The listener sets only 1, 2, 3 or 99.
     */
    var feedbackType:Int=1
    override fun createViewModel(): FeedbackViewModel {
        // Koin resolves the view model for this activity, with no qualifier and no parameters.
        return getViewModel(FeedbackViewModel::class, null, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_feedback
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val rlTop: RelativeLayout = findViewById(R.id.rl_top)
        ThemeManager.applyTitleBar(this, rlTop)
        ThemeManager.setStatusBar(this, true)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = "意见反馈"
        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        //意见反馈
        val et_idea: EditText = findViewById(R.id.et_idea)
        et_idea.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Reads the field's current text instead of s. It shows a toast on every change
                // while the length is 200 or more, but nothing here shortens the text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val str = findViewById<EditText>(R.id.et_idea)
                    if (str.text.length >= 200) {
                        ToastUtils.showShort("已达到最大输入限制")
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

        //联系人
        val et_phone = findViewById<EditText>(R.id.et_phone)
        et_phone.addTextChangedListener(InputTextWatcher())

        // The checked option gets color_f66967 and the other three get color_fbfbfb. Any id other
        // than the four leaves feedbackType and the colors as they were.
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_jy -> {
                    feedbackType=1
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_jy),resources.getColor(R.color.color_f66967))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_ts),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_gz),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_qt),resources.getColor(R.color.color_fbfbfb))
                }

                R.id.rb_ts -> {
                    feedbackType=2
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_jy),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_ts),resources.getColor(R.color.color_f66967))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_gz),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_qt),resources.getColor(R.color.color_fbfbfb))
                }

                R.id.rb_gz -> {
                    feedbackType=3
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_jy),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_ts),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_gz),resources.getColor(R.color.color_f66967))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_qt),resources.getColor(R.color.color_fbfbfb))
                }

                R.id.rb_qt -> {
                    // The fourth option stores 99, not 4.
                    feedbackType=99
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_jy),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_ts),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_gz),resources.getColor(R.color.color_fbfbfb))
                    TextViewUtils.setTextColor(findViewById<RadioButton>(R.id.rb_qt),resources.getColor(R.color.color_f66967))
                }

                else -> {}
            }
        }

        //返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        //提交
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {

            // The phone is checked first, on the raw text. An empty phone field stops here with
            // the phone message, before the content is looked at. Eleven characters of any kind
            // pass this check.
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            if (phone.length != 11) {
                ToastUtils.showShort("请输入正确的手机号码")
                return@setOnClickListener
            }

            // trim { it <= ' ' } removes leading and trailing spaces and control characters. A
            // message made only of spaces is therefore tested by StringUtils.isBlank in its empty
            // form.
            var str = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
            if (StringUtils.isBlank(str)) {
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }

            // Catches a contact that passed the length check but is only whitespace. For example,
            // 11 spaces give length 11 but trim to nothing, so this branch shows the empty-field
            // toast.
            str = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
            if (StringUtils.isBlank(str)) {
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }

            str = findViewById<EditText>(R.id.et_phone).text.toString()
            if (str.length != 11) {
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }

            // Content and contact are sent trimmed. appSource is a fixed string, and the version
            // and device id come from the settings utilities.
            val feedbackRequest=FeedbackRequest()
            feedbackRequest.appSource="stllzs"
            feedbackRequest.appVersion=(AppVersionUtils.getVersionName())
            feedbackRequest.deviceId=DeviceUtils.getDeviceId()
            feedbackRequest.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
            feedbackRequest.contactInformation=findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
            feedbackRequest.feedbackType=feedbackType

            // Nothing comes back from this call. The outcome arrives later through
            // feedbackMessage, which observeData handles.
            viewModel.getFeedback(feedbackRequest)

        }

        //联系客服
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            showServiceDialog()
        }

        //输入显示
        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, sInt:Int, count:Int, after:Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, sInt:Int, count:Int, after:Int) {

            }

            override fun afterTextChanged(e: Editable?) {
                // Counts the untrimmed text, so "ab " shows 3/200. A null Editable shows 0/200.
                findViewById<TextView>(R.id.tv_number).text="${e?.length?:0}/200"
            }

        })

    }

    override fun initData() {

    }

    override fun observeData() {
        // The observer is tied to this activity's lifecycle. Every emitted message both shows a
        // toast and calls finish, whatever the message says.
        viewModel.feedbackMessage.observe(this, Observer {
            ToastUtils.showShort(it)
            finish()
        })
    }

    /**
     * The Dialog object is built only once. Each call sets the content view again and attaches the
     * close and copy listeners to the newly inflated views.
     */
    internal fun showServiceDialog() {
        if (null == dialog) {
            dialog = Dialog(this, R.style.InputDialog)
        }
        dialog!!.setContentView(R.layout.service_phone_numer_layout)
        dialog!!.findViewById<View>(R.id.iv_close).setOnClickListener { dialog!!.dismiss() }
        dialog!!.findViewById<View>(R.id.dialog_btn_copy).setOnClickListener {
            val cmb =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

            //创建ClipData对象
            val clipData = ClipData.newPlainText("Label", "123456789")

            //添加ClipData对象到ClipboardManager中
            cmb.setPrimaryClip(clipData)
            // Uses the application context for the confirmation toast.
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        }
        // Besides iv_close, a tap outside the dialog also dismisses it.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
    }

}
