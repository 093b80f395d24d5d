/*
 * Builds a handler that calls markSelectionAsReported on the view model, passing true.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

internal fun SetBusyAction(viewModel: MainViewModel): () -> Unit =
    { viewModel.markSelectionAsReported(true) }
