/*
 * Rebuilds the project_variable link table so its columns are projectId and variableId and the
 * pair is a composite primary key. It renames the old table aside, creates the new one, copies
 * every row across and drops the old one, because SQLite's ALTER TABLE cannot add a primary key.
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration52To53 : Migration(52, 53) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration52to53", "START")

        database.execSQL("ALTER TABLE `project_variable` RENAME TO `temp_project_variable`")

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `project_variable` (" +
                    "`projectId` INTEGER NOT NULL, " +
                    "`variableId` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`projectId`, `variableId`)" +
                    ")"
        )

        // Each (project_id, variable_id) pair may appear only once, since a duplicate breaks the
        // new primary key, makes this INSERT throw and leaves the drop unrun.
        database.execSQL("INSERT INTO `project_variable` (`projectId`, `variableId`) SELECT `project_id`, `variable_id` FROM `temp_project_variable`")
        database.execSQL("DROP TABLE `temp_project_variable`")

        Log.d("Migration52to53", "FINISHED")
    }
}
