/*
 * Room migration from schema 50 to 51 that moves the favourite species codes from favorite_species
 * into a new fav_species table and then drops the old table.
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration50to51(): Migration(50, 51) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration50to51", "START")
        database.execSQL("CREATE TABLE IF NOT EXISTS `fav_species` (`speciesCode` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("INSERT INTO `fav_species` (`speciesCode`) SELECT `species_code` FROM `favorite_species`")
        // The drop comes after the copy, so every code is carried across first.
        database.execSQL("DROP TABLE `favorite_species`")
        Log.d("Migration50to51", "FINISHED")
    }
}
