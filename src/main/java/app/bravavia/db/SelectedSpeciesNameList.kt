/*
 * Returns just the names of the species whose codes are in the given list, from the column picked
 * by the scientific-name preference and ordered by it; a public wrapper hands a database object
 * and the code list to this loader.
 */
package app.bravavia.db

import preferences.PreferencesProvider
import android.database.sqlite.SQLiteQueryBuilder

internal fun BravaViaDB.loadSelectedSpeciesNameList(
    speciesCodes: List <Int>
): List<String> {
    val qb = SQLiteQueryBuilder()
    var useScientificName = false
    val preferences = PreferencesProvider.getPreferences(context = context)
    try {
        useScientificName = preferences.getBoolean("__SCIENTIFIC_NAME__",false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val projection = arrayOf(
        when(useScientificName) {
            true -> "scientific_name"
            false -> COLUMN_NAME
        }
    )
    // "[1, 2]" becomes "(1, 2)"
    val selection = "code IN ${speciesCodes
        .toString()
        .replace("[", "(")
        .replace("]", ")")
    }"
    qb.setTables("species")
    // Sorted by the displayed name column
    val sortOrder = projection[0]
    val cursor = qb.query(
        db, projection, selection, null, null,
        null, sortOrder, null)
    val species = mutableListOf<String>()
    while (cursor.moveToNext()) {
        val title = cursor.getString(0)
        species += title
    }
    cursor.close()
    return species
}

/** The species names of [speciesCodes] from the reference database [db]. */
fun SelectedSpeciesNameList(db: BravaViaDatabase2, speciesCodes: List<Int>): List<String> =
    db.loadSelectedSpeciesNameList(speciesCodes)
