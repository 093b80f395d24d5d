package app.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Gives the view the input focus and shows the keyboard for it. */
fun requestInputFocus(view: View) {
    if (view.requestFocus()) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
