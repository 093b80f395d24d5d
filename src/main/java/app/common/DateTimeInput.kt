/*
 * Compound view with a label, a date field, a time field and a clear button, all inflated from one
 * layout. Assigning value is the single path that refreshes both text fields and decides whether
 * the clear button shows. Tapping the date field goes through DatePickerClickListener, with a
 * DateSetListener that points back at this view. When editable is false, both fields lose focus,
 * take the can_not_edit background color and keep the clear button hidden.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ViewClickHandler
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import nl.bravavia.R

@SuppressLint("ViewConstructor")
open class DateTimeInput(activity: Activity, name: String?, editable: Boolean) : LinearLayout(
    activity
) {
    private val dateEditText: EditText
    val timeTextView: TextView
    val timeEditText: EditText
    @JvmField
    val clearBtn: Button
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val timeFormat = SimpleDateFormat("HH:mm")
    /**
     * The null initializer does not run the setter, so the fields stay as inflated until the first
     * assignment. A calendar fills them in yyyy-MM-dd and HH:mm form, and null empties them.
     */
    var value: GregorianCalendar? = null
        set(value) {
            field = value
            updateDateText()
            updateTimeText()
            if (value == null || hideClearBtn) {
                clearBtn.visibility = invisibleOrGone
            } else {
                clearBtn.visibility = VISIBLE
            }
        }
    /**
     * The visibility used for a hidden clear button; a subclass can switch it to GONE so the
     * button frees its space.
     */
    @JvmField
    var invisibleOrGone = INVISIBLE
    var hideClearBtn = false
    @JvmField val enabled = false
    @JvmField
    var myDateTimeListener: DateTimeListener? = null
    fun setListener(myDateTimeListener: DateTimeListener) {
        this.myDateTimeListener = myDateTimeListener
    }

    fun updateDateText() {
        if (value != null) {
            dateEditText.setText(dateFormat.format(value!!.time).replace(".", ""))
        } else {
            dateEditText.setText("")
        }
    }

    fun updateTimeText() {
        if (value != null) {
            timeEditText.setText(timeFormat.format(value!!.time))
        } else {
            timeEditText.setText("")
        }
    }

    init {
        val v = inflate(activity, R.layout.my_datetime_layout, this)
        val name1 = v.findViewById<TextView>(R.id.nameView)
        name1.text = name
        name1.setOnClickListener(ClickActionListener(String(), activity, 0))
        dateEditText = v.findViewById(R.id.dateEditText)
        dateEditText.setOnClickListener(
            DatePickerClickListener(
                editable,
                this,
                activity,
                DateSetListener(this, activity)
            )
        )
        timeTextView = v.findViewById(R.id.timeTextView)
        timeEditText = v.findViewById(R.id.timeEditText)
        if (!editable) {
            dateEditText.isFocusable = false
            dateEditText.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    activity,
                    R.color.can_not_edit
                )
            )
            timeEditText.isFocusable = false
            timeEditText.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    activity,
                    R.color.can_not_edit
                )
            )
            // This runs after hideClearBtn's false initializer, because property initializers and
            // init blocks run in source order, so the flag stays true.
            hideClearBtn = true
        }
        clearBtn = v.findViewById(R.id.clearBtn)
        clearBtn.setOnClickListener(ViewClickHandler(1, this))
    }

    companion object
}
