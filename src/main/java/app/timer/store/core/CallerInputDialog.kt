/*
 * A dialog that asks for one line of text and hands it to OnSubmitListener. Type 0 sets it up for
 * a name of at most 8 characters with a text keyboard; type 1 sets it up for a number of at most
 * 11 characters with a numeric keyboard. Both types use the same et_name field. initViews also
 * loads an ad into fl_a_container and strips spaces as they are typed. Confirm submits non-blank
 * text and dismisses, cancel only dismisses, and blank text keeps the dialog open with a prompt
 * toast.
 */
package app.timer.store.core

import android.animation.AnimatorSet
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.timer.store.PhoneValidator
import app.callback.settings.ToastUtils
import app.dialog.BaseDialog
import app.permission.util.loadAd
import app.permission.util.click
import com.lf.wifi.stllzs.R

class CallerInputDialog(val activity: Activity, val type: Int) : BaseDialog(activity) {

    /**
     * Null until setOnSubmitListener is called; with no listener set, confirm still dismisses but
     * the text goes nowhere.
     */
    private var listener: OnSubmitListener? = null

    fun setOnSubmitListener(listener: OnSubmitListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_caller_name

    override fun getDimAmount(): Float = 1f

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    override fun initViews() {
        val flContainer: FrameLayout = findViewById(R.id.fl_a_container)
        loadAd(activity, flContainer, 1)
        // Any other type leaves the field's hint, length limit and keyboard as the layout defines
        // them.
        when (type) {
            0 -> {
                val tvInput: TextView = findViewById(R.id.tv_input)
                tvInput.text = "请输入来电人"
                val etName: EditText = findViewById(R.id.et_name)
                etName.hint = "请输入来电人"
                etName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                etName.inputType = InputType.TYPE_CLASS_TEXT
            }

            1 -> {
                val tvInput: TextView = findViewById(R.id.tv_input)
                tvInput.text = "请输入来电号码"
                val etName: EditText = findViewById(R.id.et_name)
                etName.hint = "请输入来电号码"
                etName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                etName.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        val etName: EditText? = findViewById(R.id.et_name)
        etName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Removes any spaces entered into the field and keeps the cursor at the edit position
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilds the text without spaces and sets it back. setText fires this method
                // again, but the new text has no space, so it stops there. Example: typing a space
                // after abc gives abc with start 3, so the cursor lands back at 3, just after c.
                if (s.toString().contains(" ")) {
                    val array: List<String>? = s?.toString()?.split(" ")
                    val stringBuilder = StringBuffer()
                    array?.forEach {
                        stringBuilder.append(it)
                    }
                    findViewById<EditText>(R.id.et_name)?.setText(stringBuilder.toString())
                    findViewById<EditText>(R.id.et_name)?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        findViewById<TextView>(R.id.tv_sure).click {
            // Spaces have already been stripped, so text of only spaces arrives empty. isValid
            // rejects blank text, and the toast wording matches the type.
            if (!PhoneValidator.isValid(this@CallerInputDialog.findViewById<EditText>(R.id.et_name).text.toString())) {
                when (type) {
                    0 -> {
                        ToastUtils.showShort("请输入来电人!")
                        return@click
                    }

                    1 -> {
                        ToastUtils.showShort("请输入来电号码!")
                        return@click
                    }
                }
            }
            listener?.onSubmit(this@CallerInputDialog.findViewById<EditText>(R.id.et_name).text.toString())
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).click {
            dismiss()
        }
    }

    fun interface OnSubmitListener {
        fun onSubmit(str: String)
    }
}
