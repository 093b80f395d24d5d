package nl.bravavia.coroutines

import nl.bravavia.viewmodels.GeeseFamilyViewModel

/** Loads the family with this uuid and shows it; its members become the linked observations. An unknown family changes nothing. */
suspend fun GeeseFamilySetTask(viewModel: GeeseFamilyViewModel, familyUuid: String) {
    viewModel.repository.geeseFamilyDao.getFamily(familyUuid)?.let { family ->
        viewModel.linkedObsUuids = ArrayList(family.allMemberUuids)
        viewModel.setFamily(family)
    }
}
