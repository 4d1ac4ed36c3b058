/*
 * Implements TextWatcher with all three callbacks left empty, so attaching it to a text field
 * leaves every text change unhandled.
 */
package com.evsanor.ozlskdj.bbbbvjad

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher : TextWatcher {
    override fun afterTextChanged(editable: Editable) {}
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
