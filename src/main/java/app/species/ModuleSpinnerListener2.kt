/*
 * Runs when the module names arrive. It gives the fragment's module spinner a new adapter over
 * those names. It then selects the entry whose name the database lookup returns for the view
 * model's current module code.
 */
package app.species

import android.widget.ArrayAdapter
import app.bravavia.db.BravaViaDatabase2
import nl.bravavia.R

internal class ModuleSpinnerListener2(private val fragment: RingDetailsFragment) :
    (List<String>) -> Unit {
    override fun invoke(moduleNames: List<String>) {
        fragment.moduleAdapter = ArrayAdapter<String>(
            fragment.myActivity,
            R.layout.spinner_item_white,
            moduleNames
        )
        fragment.moduleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        fragment.moduleSpn.setAdapter(fragment.moduleAdapter)
        val currentModuleCode: String = fragment.viewModel.moduleCode
        val itemText: String? =
            BravaViaDatabase2.lookupModuleName(fragment.viewModel.repository.speciesLoader, currentModuleCode)
        // getPosition gives -1 when the looked-up name is null or not among the names.
        val currentModuleIndex: Int = fragment.moduleAdapter.getPosition(itemText)
        // The false argument selects without animation.
        fragment.moduleSpn.setSelection(currentModuleIndex, false)
    }
}
