/*
 * Wraps a material switch with a label in a LinearLayout and forwards each change of its checked
 * state to a single BooleanListener. The switch holds the only copy of the value. An info button
 * shows infoText as a long toast and stays hidden while that text is empty.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import nl.bravavia.R

@SuppressLint("ViewConstructor")
class BooleanInputView(activity: Activity, label: String, isChangeable: Boolean
): LinearLayout(activity) {
    companion object {
        const val NO_FLAGS = 0
    }

    private var listener: BooleanListener? = null

    private var infoText = ""
    private val infoButton: ImageButton
    val switchView: SwitchMaterial

    /**
     * Setting a different value here also runs the checked-change listener below, just as a user
     * toggle does.
     */
    var value: Boolean
        get() = switchView.isChecked
        set(value) {
            switchView.isChecked = value
        }
    
    init {
        val inflater = View.inflate(activity, R.layout.my_boolean_layout, this)
        
        infoButton = inflater.findViewById(R.id.info)
        infoButton.setOnClickListener { _ ->
            Toast.makeText(activity, infoText, Toast.LENGTH_LONG).show()
        }
        infoButton.visibility = GONE
        
        switchView = inflater.findViewById(R.id.switchView)
        switchView.text = label
        switchView.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
        // A disabled switch ignores the user, but value can still be set in code.
        if(!isChangeable) {
            switchView.isEnabled = false
        }
        // Changes made before setListener are not reported, since listener is still null.
        switchView.setOnCheckedChangeListener { _, checked ->
            listener?.onValueChanged(checked)
        }
    }

    fun setListener(myBooleanListener: BooleanListener) {
        listener = myBooleanListener
    }
    
    private fun setInfoText(new: String) {
        infoText = new
        if (new.any()) {
            infoButton.visibility = VISIBLE
        } else {
            infoButton.visibility = GONE
        }
    }
}
