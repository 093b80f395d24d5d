/*
 * Reads every row of the species table into Species objects, each holding the numeric code and a
 * name taken from either scientific_name or COLUMN_NAME, depending on a stored boolean preference,
 * and ordered by that same column.
 */
package app.bravavia.db

import preferences.PreferencesProvider
import android.database.sqlite.SQLiteQueryBuilder
import app.zalbeto.model.Species

internal fun BravaViaDB.loadCompleteSpeciesList(): List<Species> {
    val qb = SQLiteQueryBuilder()
    var useScientificName = false
    val preferences = PreferencesProvider.getPreferences(context = context)
    try {
        useScientificName = preferences.getBoolean("__SCIENTIFIC_NAME__",false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val projection = arrayOf(
        "code",
        when(useScientificName) {
            true -> "scientific_name"
            false -> COLUMN_NAME
        }
    )
    // Sorted by the displayed name column
    val sortOrder = projection[1]
    qb.setTables("species")
    val cursor = qb.query(db, projection, null, null, null, null, sortOrder, null)
    val species = mutableListOf<Species>()
    while (cursor.moveToNext()) {
        val code = cursor.getString(0).toInt()
        val title = cursor.getString(1)
        species += Species(code, title, false, false)
    }
    cursor.close()
    return species
}
