/*
 * Toggles a name in the family's list of young: a name already present is removed and a missing
 * one is appended. A copy of the family holding the new list is then set on the view model.
 */
package app.species

import android.util.Log
import nl.bravavia.viewmodels.GeeseFamilyViewModel

internal class YoungSelectionHandler(private val viewModel: GeeseFamilyViewModel) :
    (String) -> Unit {
    override fun invoke(name: String) {
        Log.d("GeeseFamilyViewModel", "selectYoung: $name")

        val currentList: MutableList<String> = ArrayList()
        currentList.addAll(viewModel.family.young)
        if (currentList.contains(name)) {
            currentList.remove(name)
        } else {
            currentList.add(name)
        }
        viewModel.setFamily(viewModel.family.copy(young = currentList))
    }
}
