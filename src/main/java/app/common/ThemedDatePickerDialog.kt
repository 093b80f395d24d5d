/*
 * Date picker dialog that, on Samsung devices at API 22 or lower, wraps its context in the Holo
 * Light dialog theme and otherwise uses the given context. The month is zero-based, as in
 * DatePickerDialog.
 */
package app.common

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper

class ThemedDatePickerDialog(
    context: Context,
    listener: DatePickerDialog.OnDateSetListener?,
    year: Int,
    month: Int,
    day: Int
) : DatePickerDialog(
    if (Build.MANUFACTURER.equals(
            "samsung",
            ignoreCase = true
        ) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
    ) ContextThemeWrapper(
        context,
        android.R.style.Theme_Holo_Light_Dialog
    ) else context,
    listener,
    year,
    month,
    day
) {

    companion object
}
