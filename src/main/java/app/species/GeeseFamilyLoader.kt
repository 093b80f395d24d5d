/*
 * Saves the family through the view model, then calls onDone; familyLaunchBody simply delegates
 * here.
 */
package app.species

import nl.bravavia.viewmodels.GeeseFamilyViewModel

suspend fun familyLaunchBody(viewModel: GeeseFamilyViewModel, onDone: () -> Unit) = GeeseFamilyLoader(viewModel, onDone)

suspend fun GeeseFamilyLoader(viewModel: GeeseFamilyViewModel, onDone: () -> Unit) {
    viewModel.saveFamily()
    onDone()
}
