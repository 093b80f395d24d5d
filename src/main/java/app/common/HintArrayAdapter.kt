/*
 * Array adapter that appends a hint as a hidden last item: getCount hides it from the list, and
 * getView shows it as hint text when that position is selected. For example, rows A and B with
 * hint Pick give a backing list of three and a count of 2, and position 2 renders empty text with
 * the hint Pick.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class HintArrayAdapter(
    context: Context,
    rows: ArrayList<String>,
    hint: String,
    resourceId: Int
) :
    ArrayAdapter<String>(context, resourceId, rows) {
    // The hint is stored as the last item and is not counted
    override fun getCount(): Int {
        return super.getCount() - 1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Dropdown rows are built with the same view as the closed spinner.
        val view = super.getView(position, convertView, parent)
        val tv = view as TextView
        tv.post { tv.setSingleLine(false) }
        return view
    }

    @SuppressLint("CutPasteId")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        if (position == getCount()) {
            val myTextView = view.findViewById<TextView>(android.R.id.text1)
            myTextView.text = ""
            myTextView.hint = getItem(getCount())
        }
        return view
    }

    companion object {
        private const val defaultPosition = 0
    }

    init {
        add(hint)
    }
}
