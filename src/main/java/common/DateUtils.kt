package common

import app.common.ColorCodeLookup
import java.util.GregorianCalendar

/**
 * MainViewModel's date helper. The day an in-app update was declined is stored in the same form
 * that the update check compares it with (ColorCodeLookup.formatDate, "yyyy-MM-dd").
 */
object DateUtils {
    fun toDateString(calendar: GregorianCalendar): String = ColorCodeLookup.formatDate(calendar)
}
