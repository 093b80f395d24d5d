/*
 * Switches the ring-details module area to the fragment for a module code and then updates the
 * surrounding views. It picks an ObservationFragment, makes it the fragment's viewModelHolder,
 * replaces what ring_frame shows, sets the readability layout's visibility, and moves the module
 * spinner to the code's display name.
 */
package app.species

import android.view.View
import nl.bravavia.R

class ModuleCodeSelector(private val fragment: RingDetailsFragment) : (String) -> Unit {
    override fun invoke(moduleCode: String) {
        // An unknown or empty code falls back to CodeFragment, the same result as "CODE".
        val moduleFragment: ObservationFragment = when (moduleCode) {
            "OYCBAR" -> OycBarFragment()
            "BTG_CODE" -> BtgCodeFragment()
            "BTG_SAMPLE" -> BtgRugSampleFragment()
            "OYC1TIB" -> Oyc1TibFragment()
            "LPW_CODE" -> LpwCodeFragment()
            "LEG" -> LegFragment()
            "CODE" -> CodeFragment()
            "LEG2" -> Leg2Fragment()
            "LEG8" -> Leg8Fragment()
            "NECK" -> NeckFragment()
            "OYC2" -> Oyc2Fragment()
            "OYC5" -> Oyc5Fragment()
            "RUG8" -> Rug8Fragment()
            "STEX" -> StexFragment()
            "WING" -> WingFragment()
            "NASAL" -> NasalFragment()
            "NECK3" -> Neck3Fragment()
            "BTG_RUG" -> BtgRugFragment()
            else -> CodeFragment()
        }
        fragment.viewModelHolder = moduleFragment
        val transaction = fragment.requireFragmentManager().beginTransaction()
        transaction.replace(
            R.id.ring_frame,
            moduleFragment,
            null
        )
        transaction.commit()
        // Only the rug-sample module hides the readability layout; every other module shows it.
        if (moduleFragment is BtgRugSampleFragment) {
            fragment.readabilityLayout.visibility = View.GONE
        } else {
            fragment.readabilityLayout.visibility = View.VISIBLE
        }
        // Looks up the display name in the database; ArrayAdapter.getPosition gives -1 when the
        // adapter has no equal entry.
        val _name =
            fragment.viewModel.repository.bravaViaDB.lookupModuleName(moduleCode)
        val _position = fragment.moduleAdapter.getPosition(_name)
        // false selects the position without animation.
        fragment.moduleSpn.setSelection(_position, false)
    }
}
