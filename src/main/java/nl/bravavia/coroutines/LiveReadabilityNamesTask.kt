/*
 * Reads every readability name in code order and publishes the list through mutableOptions;
 * LiveReadabilityNamesTask lets the same step run as a coroutine block or as a direct call.
 */
package nl.bravavia.coroutines

import android.database.sqlite.SQLiteQueryBuilder
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.ObservationViewModel

/** setLiveReadabilityNames as a coroutine block. */
class LiveReadabilityNamesTask(private val viewModel: ObservationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setLiveReadabilityNames()
    suspend operator fun invoke() = viewModel.setLiveReadabilityNames()
}

fun ObservationViewModel.setLiveReadabilityNames() {
    mutableOptions.setValue(repository.speciesLoader.let { loader ->
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf(loader.COLUMN_NAME)
        builder.setTables("readability")
        // Only the name column is read, with no filter, grouping or having, and the rows are
        // sorted by the code column.
        val cursor = builder.query(loader.database, columns, null, null, null, null, "code", null)
        val names = ArrayList<String>()
        while (cursor.moveToNext()) {
            val readabilityName: String = cursor.getString(0)
            names.add(readabilityName)
        }
        cursor.close()
        // The list becomes the let result, so this is the value handed to setValue.
        names
    })
}
