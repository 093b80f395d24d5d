/*
 * Spinner that reports position 0 from getSelectedItemPosition while performClick runs, by
 * clearing selectionEnabled around the superclass click and restoring it afterward.
 */
package nl.bravavia.shared

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class BaseSpinner: AppCompatSpinner {
    /**
     * While false, any caller reads position 0.
     */
    var selectionEnabled = true

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun getSelectedItemPosition(): Int {
        return if (selectionEnabled) {
            super.getSelectedItemPosition()
        } else 0
    }

    override fun performClick(): Boolean {
        selectionEnabled = false
        val b = super.performClick()
        selectionEnabled = true
        return b
    }
}
