/*
 * Adds the reported flag to observation. The DEFAULT 0 gives every existing row 0, and SQLite
 * needs a non-NULL default to add a NOT NULL column.
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration55To56 : Migration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration55to56", "START")

        database.execSQL("ALTER TABLE `observation` ADD COLUMN `reported` INTEGER NOT NULL DEFAULT 0")

        Log.d("Migration55to56", "FINISHED")
    }
}
