package nl.bravavia.coroutines

import nl.bravavia.viewmodels.ObservationViewModel

suspend fun ObservationViewModel.setPreferredModuleForSpecies() {
    // Applies the preferred module code looked up for this species.
    setModuleCode(getPreferredModuleCodeForSpecies())
}
