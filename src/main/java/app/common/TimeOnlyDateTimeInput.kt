/*
 * DateTimeInput variant that shows the time views and keeps the clear button gone. invisibleOrGone
 * becomes GONE and hideClearBtn becomes true, so later value assignments keep the button hidden.
 * When editable, tapping the time field goes to an ActivityClickListener.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import listeners.ActivityClickListener

@SuppressLint("ViewConstructor")
class TimeOnlyDateTimeInput(activity: Activity, name: String?, editable: Boolean) :
    DateTimeInput(activity, name, editable) {
    @JvmField val editable = false

    init {
        timeTextView.visibility = VISIBLE
        timeEditText.visibility = VISIBLE
        invisibleOrGone = GONE
        clearBtn.visibility = invisibleOrGone
        hideClearBtn = true
        if (value != null) {
            timeEditText.setText(timeFormat.format(value!!.time))
        }
        if (editable) {
            timeEditText.setOnClickListener(ActivityClickListener(this, 2, activity))
        }
    }

    companion object
}
