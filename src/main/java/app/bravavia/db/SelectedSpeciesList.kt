/*
 * Loads only the species whose codes are in the given list, building an SQL IN clause from the
 * list's string form, and returns Species objects with the code and a name column picked by the
 * scientific-name preference, ordered by that name.
 */
package app.bravavia.db

import preferences.PreferencesProvider
import android.database.sqlite.SQLiteQueryBuilder
import app.zalbeto.model.Species

internal fun BravaViaDB.loadSelectedSpeciesList(
    speciesCodes: List <Int>
): List<Species> {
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
    // "[1, 2]" becomes "(1, 2)"
    val selection = "code IN ${speciesCodes
        .toString()
        .replace("[", "(")
        .replace("]", ")")
        }"
    qb.setTables("species")
    // Sorted by the displayed name column
    val sortOrder = projection[1]
    val cursor = qb.query(
        db, projection, selection, null, null,
        null, sortOrder, null)
    val species = mutableListOf<Species>()
    while (cursor.moveToNext()) {
        val code = cursor.getString(0).toInt()
        val title = cursor.getString(1)
        species += Species(code, title, false, false)
    }
    cursor.close()
    return species
}
