/*
 * Builds the module names for the current observation's species and publishes them through
 * mutableAddresses; LiveModuleNamesTask lets the same step run as a coroutine block or as a direct
 * call.
 */
package nl.bravavia.coroutines

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.ObservationViewModel

/** setLiveModuleNames as a coroutine block. */
class LiveModuleNamesTask(private val viewModel: ObservationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setLiveModuleNames()
    suspend operator fun invoke() = viewModel.setLiveModuleNames()
}

fun ObservationViewModel.setLiveModuleNames() {
    mutableAddresses.setValue(
        repository.speciesLoader.let { loader ->
            val speciesCode = repository.currentObservation.speciesCode
            ArrayList<String>().apply {
                // The UNION merges modules linked to the species with every generic module and
                // drops duplicate names.
                val c = loader.database.rawQuery(
                    "SELECT m.${loader.COLUMN_NAME} FROM species_module sm INNER JOIN module m ON sm.module_code=m.code WHERE sm.species_code=$speciesCode UNION SELECT ${loader.COLUMN_NAME} FROM module WHERE generic=1",
                    null
                )
                while (c.moveToNext()) {
                    // Leave out the name that maps to CODE
                    if (loader.getModuleCode(c.getString(0)) != "CODE")
                        add(c.getString(0))
                }
                // Lookup interesting modules
                if (speciesCode in 1490 until 2291)
                    add(loader.getModuleName("NASAL"))
                // The cursor is closed only after every row has been read.
                c.close()
            }
        }
    )
}
