package listeners

import android.app.Activity
import android.app.TimePickerDialog
import android.view.View
import app.common.TimeOnlyDateTimeInput
import app.common.TimeSetListener
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Click listener of an input view; kind 2 opens a 24-hour time picker on the input's time (now
 * when it has none), whose result goes to TimeSetListener.
 */
class ActivityClickListener(
    private val owner: TimeOnlyDateTimeInput,
    private val kind: Int,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 2) {
            val time: Calendar = owner.value ?: GregorianCalendar()
            TimePickerDialog(
                activity,
                TimeSetListener(owner, activity),
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE),
                true
            ).show()
        }
    }
}
