package nl.bravavia.coroutines

import android.database.sqlite.SQLiteQueryBuilder
import nl.bravavia.viewmodels.ObservationViewModel

fun ObservationViewModel.setLiveReadabilityNames() {
    mutableOptions.j(repository.speciesLoader.let { loader ->
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf(loader.COLUMN_NAME)
        builder.setTables("readability")
        // Only the name column is read, ordered by code, so list positions follow code order.
        val cursor = builder.query(loader.database, columns, null, null, null, null, "code", null)
        val names = ArrayList<String>()
        // An empty table yields an empty list.
        while (cursor.moveToNext()) {
            val readabilityName: String = cursor.getString(0)
            names.add(readabilityName)
        }
        cursor.close()
        names
    })
}
