/*
 * Gives each tab of the observation screen, through a TabLayoutMediator, its title string chosen
 * by page position.
 */
package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import nl.bravavia.R
import nl.bravavia.ui.newobs.ObservationActivity

/** Titles of the three pages of the observation screen: ring, general, location. */
class ObservationTabStrategy(private val activity: ObservationActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 gets tab_ring and 1 gets tab_general. Any other position, such as 2 or an
        // out-of-range 5, falls to tab_location, so the when never fails.
        tab.text = activity.getString(
            when (position) {
                0 -> R.string.tab_ring
                1 -> R.string.tab_general
                else -> R.string.tab_location
            }
        )
    }
}
