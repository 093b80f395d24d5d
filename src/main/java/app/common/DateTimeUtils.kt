package app.common

import java.util.GregorianCalendar

/** Date-time text of the observations ("yyyy-MM-dd HH:mm:ss"), see [ColorCodeLookup.formatDateTime]. */
object DateTimeUtils {
    fun format(calendar: GregorianCalendar): String = ColorCodeLookup.formatDateTime(calendar)
}
