/*
 * Text watcher that, once an edit finishes, passes the owner's current value to the owner's
 * listener, if one is set; the other two callbacks do nothing.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher

internal class DateTextWatcher(private val owner: IntInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val previousValue: Int? = owner.value
        owner.listener?.onValueChanged(owner.value)
    }

}
