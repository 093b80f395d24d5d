/*
 * Adds six TEXT columns to observation and creates the geeseOas, geeseFamily and geeseGroup
 * tables, each keyed by a TEXT uuid. Observation rows point to these tables through geeseOasUuid,
 * geeseFamilyUuid and geeseGroupUuid, and families and groups point to their geeseOas row the same
 * way. No FOREIGN KEY is declared, so SQLite never checks these links. An empty string is the
 * value for "not linked".
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration56To57 : Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration56to57", "START")

        // ADD COLUMNS OF ALL GEESE RELATED CHANGES

        database.execSQL("ALTER TABLE `observation` ADD COLUMN `uploadDateTime` TEXT NOT NULL DEFAULT ''")
        // Existing observations get '' here and in the following columns, because NOT NULL
        // requires a default when the column is added.
        database.execSQL("ALTER TABLE `observation` ADD COLUMN `geeseOasUuid` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `observation` ADD COLUMN `geeseAbdominalProfileCode` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `observation` ADD COLUMN `geeseAliveOrDeadCode` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `observation` ADD COLUMN `geeseFamilyUuid` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `observation` ADD COLUMN `geeseGroupUuid` TEXT NOT NULL DEFAULT ''")

        // ADD THE NEW TABLES ON DATABASE.

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `geeseOas` (" +
                    "`geeseOasUuid` TEXT NOT NULL, " +
                    "`geeseHabitatCode` TEXT NOT NULL, " +
                    "`speciesCountList` TEXT NOT NULL, " +
                    "`observerList` TEXT NOT NULL, " +
                    "`uploadDateTime` TEXT NOT NULL, " +
                    "PRIMARY KEY(`geeseOasUuid`))"
        )

        // IF NOT EXISTS leaves an existing table of this name unchanged, without checking its
        // columns. chicks is the only nullable column in the table.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `geeseFamily` (" +
                    "`geeseFamilyUuid` TEXT NOT NULL, " +
                    "`geeseOasUuid` TEXT NOT NULL, " +
                    "`adultUuid` TEXT NOT NULL, " +
                    "`adultStatusCode` TEXT NOT NULL, " +
                    "`adultSexCode` TEXT NOT NULL, " +
                    "`partnerUuid` TEXT NOT NULL, " +
                    "`partnerStatusCode` TEXT NOT NULL, " +
                    "`partnerSexCode` TEXT NOT NULL, " +
                    "`chicks` INTEGER, " +
                    "`young` TEXT NOT NULL, " +
                    "PRIMARY KEY(`geeseFamilyUuid`))"
        )

        // members is stored as one TEXT value per group row, not as a separate membership table.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `geeseGroup` (" +
                    "`geeseGroupUuid` TEXT NOT NULL, " +
                    "`geeseOasUuid` TEXT NOT NULL, " +
                    "`members` TEXT NOT NULL, " +
                    "PRIMARY KEY(`geeseGroupUuid`))"
        )

        Log.d("Migration56to57", "FINISHED")
    }
}
