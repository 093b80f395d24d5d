/*
 * Compound view for entering a long number under the fixed title NestId, reusing the integer input
 * layout with its plus and minus buttons hidden. Every text change goes through LongTextWatcher to
 * myLongListener. Editable instances hide the keyboard when the field loses focus, and read-only
 * ones are unfocusable and greyed out.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import nl.bravavia.R

@SuppressLint("ViewConstructor")
class LongInputView(
    activity: Activity,
    isEditable: Boolean
) : LinearLayout(activity) {

    companion object

    val hint: String = ""
    val minValue: Long = 1_900_000_001L
    val maxValue: Long = Long.MAX_VALUE

    /**
     * No clamping happens here: empty, non-numeric or out-of-range text for a Long reads as null,
     * and minValue and maxValue are not applied.
     */
    var value: Long?
        get() {
            val editableValue = editText.text
            return editableValue.toString().toLongOrNull()
        }
        set(newValue) {
            // Setting the text triggers LongTextWatcher, so the listener hears programmatic
            // changes too.
            if (newValue != null) {
                editText.setText("$newValue")
            } else {
                editText.setText("")
            }
        }

    val editText: EditText
    var myLongListener: LongListener? = null

    init {
        val view = View.inflate(activity, R.layout.my_int_layout, this)
        val nameView = view.findViewById<TextView>(R.id.nameView)
        view.findViewById<Button>(R.id.plusBtn).visibility = View.INVISIBLE
        view.findViewById<Button>(R.id.minusBtn).visibility = View.INVISIBLE
        nameView.text = "NestId"
        nameView.setOnClickListener {
            activity.showDialog(AppConstants.DIALOG_INT_HELP, "NestId", hint)
        }
        editText = view.findViewById(R.id.editText)

        if (isEditable) {
            editText.addTextChangedListener(LongTextWatcher(this))
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) AppUtils.hideKeyboard(v)
            }
        } else {
            editText.isFocusable = false
            editText.setBackgroundColor(ContextCompat.getColor(activity, R.color.can_not_edit))
        }
    }

    fun setListener(myLongListener: LongListener) {
        this.myLongListener = myLongListener
    }
}
