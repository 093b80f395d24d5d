package nl.bravavia.coroutines

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.MainViewModel

// The start-up tasks as MainActivity launches them: viewModelScope.launch(block = X(viewModel)).
// Each returns the coroutine block that runs the task under its own name.

/** After an upgrade from a version below 3.4: OAS records for old geese observations. */
fun MigrationAddMissingGeeseOasJob(vm: MainViewModel): suspend CoroutineScope.() -> Unit =
    { migrationAddMissingGeeseOasJob(vm) }

/** After an upgrade from a version below 3.4: the long ring codes of OYC/STEX observations. */
fun MigrationFixRingCodeLongJob(vm: MainViewModel): suspend CoroutineScope.() -> Unit =
    { migrationFixRingCodeLongJob(vm) }

/** Writes the (filtered) list as CSV and mails it. */
fun SendCsvEmailJob(vm: MainViewModel): suspend CoroutineScope.() -> Unit =
    { sendCsvEmailJob(vm) }
