/*
 * Callback for date and time changes; implementers need only onDateTimeChanged, which
 * onDateSelected forwards to by default.
 */
package app.common

import java.util.GregorianCalendar

interface DateTimeListener {
    fun onDateSelected(value: GregorianCalendar?)
        = onDateTimeChanged(value)

    fun onDateTimeChanged(calendar: GregorianCalendar?)
}
