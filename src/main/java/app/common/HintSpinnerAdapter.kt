/*
 * Wraps a spinner adapter and puts a placeholder row in front of its items, so every position
 * after 0 maps to the wrapped position minus one. Row 0 is the hint: it shows placeholderLayoutId
 * in the closed spinner, returns a null item and an id of -1, and can't be selected. Observers and
 * stable ids go straight to the wrapped adapter.
 */
package app.common

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.SpinnerAdapter

class HintSpinnerAdapter(adapter: ArrayAdapter<*>,
                         private val placeholderLayoutId: Int,
                         private val context: Context): SpinnerAdapter, ListAdapter {
    companion object {
        const val FOOTER_POSTFIX = -1
    }
    private val adapter: SpinnerAdapter = adapter
    private val dropDownLayoutId = -1
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        val count = adapter.count
        return when {
            // No placeholder is added to an empty list, so a wrapped count of 0 stays 0, while a
            // count of 3 becomes 4.
            count == 0 -> 0
            else -> count + 1
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (position == 0) {
            // dropDownLayoutId holds the same -1 as FOOTER_POSTFIX, so dropdown row 0 is a bare
            // empty View.
            if (dropDownLayoutId == FOOTER_POSTFIX) {
                View(context)
            } else {
                layoutInflater.inflate(dropDownLayoutId, parent, false)
            }
        } else adapter.getDropDownView(position - 1, null, parent)
    }

    override fun getItem(position: Int): Any? {
        return when (position) {
            0 -> null
            else -> adapter.getItem(position - 1)
        }
    }

    override fun getItemId(position: Int): Long {
        return when {
            // the header gets a negative item id
            position >= 1 -> adapter.getItemId(position - 1)
            else -> (position - 1).toLong()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (position) {
            0 -> layoutInflater.inflate(placeholderLayoutId, parent, false)
            else -> adapter.getView(position - 1, null, parent)
        }
    }

    override fun hasStableIds() = adapter.hasStableIds()

    override fun registerDataSetObserver(observer: DataSetObserver) =
            adapter.registerDataSetObserver(observer)

    override fun unregisterDataSetObserver(observer: DataSetObserver) =
            adapter.unregisterDataSetObserver(observer)


    override fun areAllItemsEnabled() = false

    override fun isEnabled(position: Int) = position != 0

    override fun isEmpty() = adapter.isEmpty

    override fun getItemViewType(i: Int) = 0

    override fun getViewTypeCount() = 1
}
