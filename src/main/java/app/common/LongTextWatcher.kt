/*
 * Text watcher that forwards every edit of a LongInputView's field to its listener as the parsed
 * value.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher

class LongTextWatcher(private val owner: LongInputView) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Runs after each change, including programmatic setText calls, and passes null whenever the
     * text is empty or not a valid long.
     */
    override fun afterTextChanged(editableText: Editable) {
        owner.myLongListener?.onValueChanged(owner.value)
    }
}
