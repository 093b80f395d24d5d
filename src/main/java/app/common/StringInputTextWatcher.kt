/*
 * Reports a StringInputView's edited text to that view's listener once each change is complete.
 * The before and during callbacks do nothing.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher

class StringInputTextWatcher(private val owner: StringInputView) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Fires after every edit, including setText from the value setter.
     */
    override fun afterTextChanged(editableText: Editable) {
        // With no listener set, the change is dropped. The listener gets the Editable's text as a
        // String.
        owner.listener?.onValueChanged(editableText.toString())
    }
}
