/*
 * One-shot window focus listener that opens the soft keyboard for an EditText that already holds
 * focus when its window gains focus.
 */
package app.common

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class FocusShowKeyboardListener(text: EditText) : ViewTreeObserver.OnWindowFocusChangeListener {

    private val view: View

    init {
        this.view = text
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (view.isFocused) {
                // Posting runs the keyboard request after the current focus event has been
                // handled.
                view.post {
                    view.context.getSystemService(INPUT_METHOD_SERVICE)
                        .let {
                            it as InputMethodManager
                            view.requestFocus()
                            it.showSoftInput(view, 0)
                        }
                }
            }
            // The listener is removed on the first focus gain whether or not the keyboard was
            // shown, so later focus changes are ignored.
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
