/*
 * Room migration from schema 51 to 52 that rebuilds preferred_module with camel-case, NOT NULL
 * columns and keeps each species' module code.
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration51to52(): Migration(51, 52) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration51to52", "START")
        // Renaming first frees the name for the new table. The rows are then copied across and the
        // renamed table is dropped, which is the usual SQLite way to change column names and
        // constraints.
        database.execSQL("ALTER TABLE `preferred_module` RENAME TO `temp_preferred_module`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `preferred_module` (`speciesCode` INTEGER NOT NULL, `moduleCode` TEXT NOT NULL, PRIMARY KEY(`speciesCode`))")
        database.execSQL("INSERT INTO `preferred_module` (`speciesCode`, `moduleCode`) SELECT `species_code`, `module_code` FROM `temp_preferred_module`")
        database.execSQL("DROP TABLE `temp_preferred_module`")
        Log.d("Migration51to52", "FINISHED")
    }
}
