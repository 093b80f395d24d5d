/*
 * Reacts to a month picked in the spot finder's month spinner by storing its month number, showing
 * the clear controls, tinting the filter button red and refetching observations.
 */
package accountui

import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import nl.bravavia.R
import nl.bravavia.ui.SpotFinderActivity

class MonthSpinnerListener(private val activity: SpotFinderActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parentView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null selected item leaves the filter and buttons unchanged.
        if (activity.monthSpn.selectedItem == null) {
            return
        }
        activity.clearMonthBtn.visibility = View.VISIBLE
        activity.month = activity.bravaViaDB.getMonthNumber(activity.monthSpn.selectedItem.toString())
        activity.filterFab.backgroundTintList = ContextCompat.getColorStateList(activity.activity, R.color.red)
        activity.clearFilterFab.show()
        activity.fetchObservations()
    }

    override fun onNothingSelected(parentView: AdapterView<*>) {
    } // Do nothing.
}
