/*
 * Builds a labelled text field in a LinearLayout whose content is read and written through value.
 * An editable view gets a Done action, the given input type and a text watcher. A read-only view
 * can't take focus and either reports taps to a StringTouchedListener when autoHide is set or gets
 * the can_not_edit background. Tapping the label runs InfoClickListener with the hint.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import nl.bravavia.R

@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
class StringInputView(activity: Activity, name: String, hint: String = "",
                      changeable: Boolean = true, autoHide: Boolean = false,
                      flags: Int = InputType.TYPE_CLASS_TEXT): LinearLayout(activity) {
    @SuppressLint("ClickableViewAccessibility")
    class TouchedListener(private val view: StringInputView): View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent?): Boolean {
            // Only the finger-up of a touch is reported, and only if a touched listener is set at
            // that moment; returning false leaves the touch unconsumed for the EditText.
            if(event?.actionMasked == MotionEvent.ACTION_UP)  view.touchedListener?.valueTouched()
            return false
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    internal var listener: MyStringListener? = null
    @JvmField
    internal var touchedListener: StringTouchedListener? = null

    private val editText: EditText

    var value: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    init {
        val inflater = View.inflate(activity, R.layout.my_string_layout, this)
        val nameView: TextView = inflater.findViewById(R.id.nameView)

        val layoutEditText: TextInputLayout = inflater.findViewById(R.id.editTextLayout)
        editText = inflater.findViewById(R.id.stringEditText)

        editText.hint = hint
        nameView.text = name
        nameView.setOnClickListener(InfoClickListener(hint, activity))
        if(changeable) {
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            // setRawInputType applies the flags without changing the key listener.
            editText.setRawInputType(flags)
            editText.addTextChangedListener(StringInputTextWatcher(this))
        } else {
            editText.isFocusable = false
            if(autoHide) {
                editText.setOnTouchListener(TouchedListener(this))
            } else {
                editText.setBackgroundColor(ContextCompat.getColor(activity, R.color.can_not_edit))
            }
        }

        // This runs after the watcher is attached, so an editable view passes this empty text
        // through it too.
        value = ""
    }

    fun setListener(myStringListener: MyStringListener) {
        listener = myStringListener
    }

    fun setStringTouchedListener(myStringTouchedListener: StringTouchedListener) {
        touchedListener = myStringTouchedListener
    }
}
