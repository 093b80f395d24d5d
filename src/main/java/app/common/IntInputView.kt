/*
 * Compound view showing a title, a numeric EditText and optional plus and minus buttons for an
 * integer meant to stay within minValue..maxValue. The buttons go through applyClamped, which
 * snaps out-of-range results to a bound with a toast and notifies myIntListener only for in-range
 * values. Typing is observed by a DateTextWatcher and a ValueFocusListener, both given this view.
 * A read-only instance is unfocusable, greyed out and has no buttons.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import nl.bravavia.R

@SuppressLint("ViewConstructor")
class IntInputView(
    activity: Activity,
    title: String,
    @JvmField
    val hint: String = "",
    val minValue: Int = 0,
    val maxValue: Int = 99999,
    isEditable: Boolean = true,
    showButtons: Boolean = false
) : LinearLayout(activity) {

    companion object

    /**
     * Parses as Long so that numbers too long for an Int still parse, and anything over maxValue
     * reads as maxValue + 1: "123456" with the default max 99999 gives 100000. Empty or
     * non-numeric text gives null, and values below minValue are returned as typed.
     */
    var value: Int?
        get() {
            val editableValue = editText.text
            val longVal = editableValue.toString().toLongOrNull()
            return if (longVal != null) {
                if (longVal > maxValue) {
                    maxValue + 1
                } else {
                    longVal.toInt()
                }
            } else {
                null
            }
        }
        set(newValue) {
            // Setting the text fires the field's text watchers, just as typing would.
            if (newValue != null) {
                editText.setText("$newValue")
            } else {
                editText.setText("")
            }
        }

    val editText: EditText
    var myIntListener: IntListener? = null
    internal val listener get() = myIntListener

    init {

        val view = View.inflate(activity, R.layout.my_int_layout, this)

        val nameView = view.findViewById<TextView>(R.id.nameView)
        nameView.text = title
        // Tapping the title shows the help dialog with the title and hint.
        nameView.setOnClickListener { activity.showDialog(AppConstants.DIALOG_INT_HELP, title, hint) }

        editText = view.findViewById(R.id.editText)

        val plusBtn = view.findViewById<Button>(R.id.plusBtn)
        val minusBtn = view.findViewById<Button>(R.id.minusBtn)

        if (isEditable) {

            if (showButtons) {
                plusBtn.setOnClickListener {
                    // A button press does nothing while the field is empty or not a number.
                    value?.let { applyClamped(it + 1) }
                }

                minusBtn!!.setOnClickListener {
                    value?.let { applyClamped(it - 1) }
                }
            } else {
                plusBtn.visibility = View.INVISIBLE
                minusBtn.visibility = View.INVISIBLE
            }

            editText.addTextChangedListener(DateTextWatcher(this))
            editText.setOnFocusChangeListener(ValueFocusListener(this))
        } else {
            editText.isFocusable = false
            editText.setBackgroundColor(ContextCompat.getColor(activity, R.color.can_not_edit))
            plusBtn.visibility = View.INVISIBLE
            minusBtn.visibility = View.INVISIBLE

        }

    }

    /**
     * With the defaults, 0 minus one gives -1, which shows the min-value toast and writes 0 back.
     * The listener is not called from the two out-of-range branches, though writing value still
     * reaches the field's text watchers.
     */
    fun applyClamped(v: Int) {
        when {
            v < minValue -> {
                val minValueIsMessage = context.getString(R.string.min_value_is)
                val t: Toast =
                    Toast.makeText(context, "$minValueIsMessage $minValue", Toast.LENGTH_SHORT)
                t.show()
                value = minValue
            }
            v > maxValue -> {
                val maxValueIsMessage = context.getString(R.string.max_value_is)
                val t: Toast =
                    Toast.makeText(context, "$maxValueIsMessage $maxValue", Toast.LENGTH_SHORT)
                t.show()
                value = maxValue
            }
            else -> {
                value = v
                // Reports value re-read from the text, which equals v here because v is in range.
                myIntListener?.onValueChanged(value)
            }
        }
    }

    fun setListener(myIntListener: IntListener) {
        this.myIntListener = myIntListener
    }

}
