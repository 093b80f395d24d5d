/*
 * Maps the module name chosen in the spinner to its code and passes that code to the view model.
 */
package app.species

import android.view.View
import android.widget.AdapterView

class ModuleSpinnerListener(private val fragment: RingDetailsFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val vm = fragment.viewModel
        val moduleName = fragment.moduleSpn.selectedItem.toString()
        val newModule = vm.repository.db.findModuleCode(moduleName)
        // Re-selecting the current module, including the spinner's initial selection callback when
        // it matches, ends here, so setModuleCode runs only on a real change.
        if (newModule == fragment.viewModel.moduleCode) return
        fragment.viewModel.setModuleCode(newModule)
    }

    override fun onNothingSelected(parentView: AdapterView<*>) { /* no-op */ }
}
