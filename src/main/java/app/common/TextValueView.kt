/*
 * Shows a single line of text inflated from my_textview_layout, starting with the given name.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import nl.bravavia.R

@SuppressLint("ViewConstructor")
class TextValueView(activity: Activity, name: String): LinearLayout(activity) {
    private val textView: TextView = View.inflate(activity, R.layout.my_textview_layout, this)
        .findViewById(R.id.textView)
    /**
     * The setter copies each new text into the TextView and keeps it in the field, so reading text
     * returns the last value set.
     */
    var text: String = ""
        set(value) {
            textView.text = value
            field = value
        }
    init {
        text = name
        textView.setOnClickListener(HintToastClickListener(activity, ""))
    }
}
