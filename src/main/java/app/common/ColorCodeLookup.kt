package app.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Small helpers the ring schemes and the models share: an empty colour or character code shown
 * as "?", keyboard and focus handling, date formats and text cut to a length.
 */
object ColorCodeLookup {

    /** An unknown (empty) code is written as "?". */
    @JvmStatic
    fun lookup(code: String): String = code.ifEmpty { "?" }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) = AppUtils.hideKeyboard(view)

    @JvmStatic
    fun clearFocus(view: View) {
        view.clearFocus()
        AppUtils.hideKeyboard(view)
    }

    /** "yyyy-MM-dd HH:mm:ss", the format of an observation's date and time. */
    @JvmStatic
    fun formatDateTime(calendar: GregorianCalendar): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(calendar.time)

    /** "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(calendar: GregorianCalendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.time)

    @JvmStatic
    fun toDate(calendar: GregorianCalendar): String = formatDate(calendar)

    /** The text cut to at most [length] characters. */
    @JvmStatic
    fun fitLength(text: String, length: Int): String = if (text.length > length) text.substring(0, length) else text
}
