package app.species

import nl.bravavia.viewmodels.GeeseFamilyViewModel

/**
 * onDone runs only after saveFamily returns. If saveFamily throws, onDone is skipped.
 */
suspend fun GeeseFamilyLoader(viewModel: GeeseFamilyViewModel, onDone: () -> Unit) {
    viewModel.saveFamily()
    onDone()
}
