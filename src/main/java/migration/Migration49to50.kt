package migration

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * First step of the Room chain: the legacy (RingDatabaseHelper, version 49) `fav_area` has
 * nullable columns, while Room's schema check expects all four NOT NULL. The table is rebuilt
 * and its rows copied, NULLs replaced. A legacy database that never got `favorite_species` or
 * `fav_area` (RingDatabaseHelper.onUpgrade creates neither) gets them here, so the later steps
 * find them.
 */
class Migration49to50 : Migration(49, 50) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration49to50", "START")
        database.execSQL("CREATE TABLE IF NOT EXISTS `favorite_species` (`species_code` INTEGER PRIMARY KEY)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `fav_area` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `latitude` REAL, `longitude` REAL)")
        database.execSQL("ALTER TABLE `fav_area` RENAME TO `temp_fav_area`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `fav_area` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)")
        database.execSQL("INSERT INTO `fav_area` (`id`, `name`, `latitude`, `longitude`) SELECT `id`, IFNULL(`name`, ''), IFNULL(`latitude`, 0.0), IFNULL(`longitude`, 0.0) FROM `temp_fav_area` WHERE `id` IS NOT NULL")
        database.execSQL("DROP TABLE `temp_fav_area`")
        Log.d("Migration49to50", "FINISHED")
    }
}
