/*
 * Saves the current family, then launches a load of the chosen family that replaces linkedObsUuids
 * with its member UUIDs and sets it as the family.
 */
package nl.bravavia.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.GeeseFamilyViewModel

suspend fun GeeseFamilyViewModel.onFamilySelected(selectedFamily: String) {
    saveFamily()

    // launch does not suspend, so this function returns before the family is read; if no family
    // matches, nothing changes.
    viewModelScope.launch {
        // Read the family
        repository.geeseFamilyDao.getFamily(selectedFamily)?.let { family ->
            // Update Observation List
            linkedObsUuids = mutableListOf<String>().also {
                it.addAll(family.allMemberUuids)
            }
            // Observe
            setFamily(family)
        }
    }
}
