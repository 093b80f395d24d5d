/*
 * Rewrites values on the camelCase observation table left by Migration53To54, replacing the '0'
 * and '-1' markers with '' and giving condition '9'. It then keeps only one of the two behaviour
 * columns per row, depending on project. Last, it gives unassigned rows of known projects an id
 * and turns empty samples into '{}'. All steps are plain UPDATEs, so rows that match no WHERE
 * clause stay unchanged.
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration54To55 : Migration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration54to55", "START")

        // The '0' here comes from the NULL fill in Migration53To54, which also copied it into
        // btgBehaviourCode, handled on the next line.
        database.execSQL("UPDATE `observation` SET behaviourCode = '' WHERE behaviourCode = '0' OR behaviourCode = '-1' ")
        database.execSQL("UPDATE `observation` SET btgBehaviourCode = '' WHERE btgBehaviourCode = '0' OR btgBehaviourCode = '-1' ")
        // Matches the '9' that Migration53To54 gave to NULL conditions, so both old markers end at
        // '9'.
        database.execSQL("UPDATE `observation` SET conditionCode = '9' WHERE conditionCode = '0' ")
        database.execSQL("UPDATE `observation` SET locationTypeCode = '' WHERE locationTypeCode = '0' OR locationTypeCode = '-1' ")
        database.execSQL("UPDATE `observation` SET partnerCode = '' WHERE partnerCode = '0' OR partnerCode = '-1' ")
        database.execSQL("UPDATE `observation` SET winterCollarCode = '' WHERE winterCollarCode = '0' OR winterCollarCode = '-1' ")
        database.execSQL("UPDATE `observation` SET ageChickOycCode = '' WHERE ageChickOycCode = '0' OR ageChickOycCode = '-1' ")
        database.execSQL("UPDATE `observation` SET btgApiCode = '' WHERE btgApiCode = '0' OR btgApiCode = '-1' ")
        database.execSQL("UPDATE `observation` SET btgHabitatCode = '' WHERE btgHabitatCode = '0' OR btgHabitatCode = '-1' ")
        database.execSQL("UPDATE `observation` SET breedingCertaintyCode = '' WHERE breedingCertaintyCode = '0' OR breedingCertaintyCode = '-1' ")
        // Both behaviour columns hold the same old behaviour_code. Rows with projectId 1003 keep
        // only btgBehaviourCode, and the next line keeps only behaviourCode for all others. A row
        // at -1 counts as "not 1003" even though the next reassignments run later, because they
        // never give 1003.
        database.execSQL("UPDATE `observation` SET behaviourCode = '' WHERE projectId = 1003  AND behaviourCode != '' ") // btg
        database.execSQL("UPDATE `observation` SET btgBehaviourCode = '' WHERE projectId != 1003 AND btgBehaviourCode != '' ") // not btg
        // Only rows still at -1, the value Migration53To54 gave NULL project_id, are reassigned.
        database.execSQL("UPDATE `observation` SET projectId = 1001 WHERE project = 'GEESE' AND projectId = -1 ")
        database.execSQL("UPDATE `observation` SET projectId = 1002 WHERE project = 'GRIEL' AND projectId = -1 ")
        // Only an empty string is replaced; a NULL sample stays NULL.
        database.execSQL("UPDATE `observation` SET sample = '{}' WHERE sample = ''")

        Log.d("Migration54to55", "FINISHED")
    }
}
